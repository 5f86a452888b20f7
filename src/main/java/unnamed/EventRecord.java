/*
 * Holds a code, a millisecond timestamp and a level, each fixed at construction.
 */
package unnamed;

public final class EventRecord {
    private final int code;
    private final long timeMillis;
    private final int level;

    public EventRecord(int code, long timeMillis, int level) {
        this.code = code;
        this.timeMillis = timeMillis;
        this.level = level;
    }
}
