/*
 * Describes a scheduled PendingIntent with its trigger time and flags; compareTo orders instances
 * by ascending priority.
 */
package unnamed;

import android.app.PendingIntent;

final class PendingAlarm implements Comparable<PendingAlarm> {
    public PendingIntent intent;
    public long triggerAt;
    public boolean exact;
    public boolean oneShot;
    public int priority;
    public int requestCode;

    @Override
    public final int compareTo(PendingAlarm o) {
        return this.priority - o.priority;
    }
}
