/*
 * Groups one session's timing values, active flag, detail, lookup key and list of track entries.
 * The key is exposed through Keyed, and entries are read by index.
 */
package unnamed;

import java.util.List;

public final class SessionRecord implements Keyed {
    public final long timestamp, startTime, endTime, rawStart, rawEnd;
    public final boolean active;
    public final String key;
    public final List<TrackEntry> entries;
    public final SessionDetail detail;

    /**
     * The parameters run startTime, endTime, timestamp, which is not the field declaration order,
     * so callers must follow the parameter order.
     */
    public SessionRecord(long startTime, long endTime, long timestamp, boolean active, long rawStart, long rawEnd, SessionDetail detail, String key, List<TrackEntry> entries) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = timestamp;
        this.active = active;
        this.rawStart = rawStart;
        this.rawEnd = rawEnd;
        this.detail = detail;
        this.key = key;
        this.entries = entries;
    }

    @Override
    public String getKey() {
        return key;
    }

    public int getCount() {
        return entries.size();
    }

    /**
     * Delegates to the list, so an index outside 0 to getCount() minus 1 throws
     * IndexOutOfBoundsException.
     */
    public TrackEntry getEntry(int index) {
        return entries.get(index);
    }
}
