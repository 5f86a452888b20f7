/*
 * Contract for objects that report through isEnabled whether they are enabled.
 */
package unnamed;

public interface Toggleable {
    public boolean isEnabled();
}
