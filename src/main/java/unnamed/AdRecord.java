/*
 * Plain mutable holder of an ad entry's times, flags, label and token.
 */
package unnamed;

public final class AdRecord {
    public long expiryTime;
    public int flags;
    public String label;
    public long startTime;
    public String token;
}
