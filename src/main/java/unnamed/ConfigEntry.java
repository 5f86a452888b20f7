/*
 * Plain holder for a key, a string value and an enabled flag.
 */
package unnamed;

public final class ConfigEntry {
	public boolean enabled;
	public String key;
	public String value;
}
