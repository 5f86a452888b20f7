/*
 * Sums battery use for one calendar day by walking a battery history newest first. Each entry's
 * interval runs from its timestamp to the next newer one, or to now for the newest. The interval
 * is clipped to the day, and its time and its share of level change are added to the active or
 * idle totals according to its state bits.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ListIterator;

/**
 * Summary for a day of battery history.
 */
final class DailyUsage
{
    /**
     * hasData becomes true only when the walk reaches the day's start or the oldest entry without
     * first meeting an unclassified state.
     */
    boolean hasData = false;
    long activeTime = 0;
    long lowPowerTime = 0;
    long idleTime = 0;
    double activePower = 0;
    double idlePower = 0;
    private long startTime;
    private long endTime;
    /**
     * The walk's cursor: the current entry, and the newer entry whose timestamp and level bound
     * its interval.
     */
    private long currentTimestamp;
    private int currentState;
    private float currentLevel;
    private long nextTimestamp;
    private float nextLevel;

    /**
     * Creates an instance from a BatteryHistory instance. Scans the history backwards over the designated day to
     * obtain battery usage information.
     * @param history BatteryHistory instance for scanning.
     * @param dateInMillis Any time in designated day in milliseconds.
     */
    public DailyUsage(BatteryHistory history, long dateInMillis)
    {
        GregorianCalendar calendar = new GregorianCalendar();

        // Calculate start time and end time of the day.
        calendar.setTimeInMillis(dateInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis();

        // The newest entry's interval ends now, at the current battery level.
        nextTimestamp = System.currentTimeMillis();
        nextLevel = BatteryUtil.getBatteryLevel();
        int i = history.mTimestamps.size();
        ListIterator timestamps = history.mTimestamps.listIterator(i);
        ListIterator states = history.mLevels.listIterator(i);
        ListIterator levels = history.mBatteryLevels.listIterator(i);

        while (timestamps.hasPrevious())
        {
            currentTimestamp = (Long) timestamps.previous();
            currentState = (Integer) states.previous();
            currentLevel = (Float) levels.previous();

            // An entry at or before midnight starts the interval that crosses into the day; the
            // accumulate call after the loop adds that interval.
            if (currentTimestamp <= startTime)
            {
                break;
            }
            else if (currentTimestamp <= endTime)
            {
                if (!accumulate())
                {
                    return;
                }
            }
            
            nextTimestamp = currentTimestamp;
            nextLevel = currentLevel;
        }

        if (accumulate())
        {
            hasData = true;
        }
    }

    private boolean accumulate()
    {
        long duration = nextTimestamp - currentTimestamp;

        if (duration <= 0)
        {
            return true;
        }

        if ((currentState & 0x00c) == 0x008)
        {
            // Intervals flagged with 0x008 are not counted.
            return true;
        }

        // Calculate interval in current day.
        long start = Math.max(startTime, currentTimestamp);
        long end = Math.min(endTime, nextTimestamp);
        long interval = end - start;
        
        if (interval <= 0)
        {
            return true;
        }
        
        // Level change is pro-rated by the clipped share. For example, a level going from 0.50 to
        // 0.40 over 2 h, with 1 h inside the day, gives -0.05.
        double power = (double) (nextLevel - currentLevel) * interval / duration;
        
        switch (currentState & 0xc00)
        {
            // A state with neither 0x400 nor 0x800 stops the scan and leaves hasData false. 0xc00
            // matches no case and is skipped.
            case 0:
                return false;
            case 0x400:
                activeTime += interval;
                // lowPowerTime collects active time where either endpoint's level is below 1.0.
                if (nextLevel < 1 || currentLevel < 1)
                {
                    lowPowerTime += interval;
                }
                activePower += power;
                break;
            case 0x800:
                idleTime += interval;
                idlePower += power;
                break;
        }

        return true;
    }
}
