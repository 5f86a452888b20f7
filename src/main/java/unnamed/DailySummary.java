package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ListIterator;

/**
 * Connection times of one day of on/off history, in milliseconds, sorted by the state flags the
 * same way as OnOffHistory.estimateBatteryLife: 0x01 connected, else 0x02 off by the app, else
 * off; 0x40 auto-sync off by the app. Reboot and shutdown entries count nowhere.
 */
final class DailySummary {
    long connectedTime;
    long autoSyncOffTime;
    long disconnectedTime;
    long byAppTime;

    /**
     * @param dateInMillis any time in the day; the newest entry lasts until now
     */
    DailySummary(OnOffHistory history, long dateInMillis) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(dateInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = calendar.getTimeInMillis();

        int size = history.timestamps.size();
        ListIterator times = history.timestamps.listIterator(size);
        ListIterator states = history.states.listIterator(size);
        long next = System.currentTimeMillis();
        while (times.hasPrevious()) {
            long time = (Long) times.previous();
            int state = (Integer) states.previous();
            long interval = Math.min(next, dayEnd) - Math.max(time, dayStart);
            if (interval > 0 && (state & 0x018) == 0) {
                if ((state & 0x01) != 0) {
                    connectedTime += interval;
                } else if ((state & 0x02) != 0) {
                    byAppTime += interval;
                } else {
                    disconnectedTime += interval;
                }
                if ((state & 0x40) != 0) {
                    autoSyncOffTime += interval;
                }
            }
            if (time <= dayStart) {
                break;
            }
            next = time;
        }
    }
}
