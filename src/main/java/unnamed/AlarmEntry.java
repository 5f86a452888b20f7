/*
 * Plain record of one alarm's trigger time, request code, pending intent and flags; compareTo
 * sorts entries by ascending priority, so lower values come first.
 */
package unnamed;

import android.app.PendingIntent;

public final class AlarmEntry implements Comparable {
    public boolean exact;
    public PendingIntent pendingIntent;
    public int priority;
    public int requestCode;
    public boolean oneShot;
    public long triggerTime;
    AlarmEntry(){}
    @Override
	public final int compareTo(Object obj) {
        return this.priority - ((AlarmEntry) obj).priority;
    }
}
