/*
 * Contract for writing string, int and boolean entries by key, removing entries and reading back a
 * Config.
 */
package unnamed;

public interface ConfigStore {
    public void putString(String s, String s2);

    public void putInt(String s, int i);

    public void putBoolean(String s, boolean z);

    public void remove(String s, String s2);

    public Config getConfig();
}
