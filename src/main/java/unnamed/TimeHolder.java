/*
 * Mutable holder for a single timestamp value.
 */
package unnamed;

public final class TimeHolder {
    public long timestamp;
}
