/*
 * Plain holder whose count starts at 1, while index starts at 0 and source starts as null.
 */
package unnamed;

public final class TrackInfo {

    public int count;
    public int index;
    public ConfigEntry2 source;

    public TrackInfo() {
        count = 1;
    }
}
