/*
 * Keeps a rolling, file-backed log of battery events and derives discharge figures from it. Each
 * entry is a timestamp, a bit-packed info word and a 0..1 battery level, held in three parallel
 * lists and mirrored in a rotating queue file. The constructor migrates the legacy file and then
 * loads the queue. addEntry trims the entries by age and count and appends to both stores. The
 * report and estimate methods walk the lists from newest to oldest under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lorsaza.gphone.aDataOnOff.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class BatteryHistory {
    public BatteryHistory(Context context) {
        mContext = context.getApplicationContext();
        mTimestamps = new LinkedList<>();
        mLevels = new LinkedList<>();
        mBatteryLevels = new LinkedList<>();
        mBuffer = new byte[MAX_MEM_ENTRY_SIZE];
        // Migration must run before load so that load reads the entries copied from the legacy
        // file.
        migrateLegacyFile();
        load();
    }

    public synchronized int size() {
        return mTimestamps.size();
    }

    /**
     * Copies every stored entry into the caller's lists, then appends one synthetic entry for the
     * current moment, so each list gains size() + 1 elements; the caller's lists are not cleared
     * first.
     */
    public synchronized void copyEntries(List timestamps, List levels, List batteryLevels) {
        timestamps.addAll(mTimestamps);
        levels.addAll(this.mLevels);
        batteryLevels.addAll(this.mBatteryLevels);
        long currentTime = System.currentTimeMillis();
        timestamps.add(Long.valueOf(currentTime));
        // 0x100 is FLAG_LEVEL_CHANGED, combined with the present charge bit, e.g. 0x100 |
        // FLAG_CHARGE_OFF = 0x900.
        levels.add(Integer.valueOf(0x100 | (BatteryUtil.isCharging() ? FLAG_CHARGE_ON : FLAG_CHARGE_OFF)));
        batteryLevels.add(Float.valueOf(BatteryUtil.getBatteryLevel()));
    }

    /**
     * Renders one line per entry, oldest first, then appends the unplugged and discharge
     * summaries; the three iterators advance together, so each pass reads one entry from all three
     * lists.
     */
    public synchronized String getHistoryText() {
        StringBuilder sb = new StringBuilder(1024);

        final long now = System.currentTimeMillis();
        final int len = mTimestamps.size();
        // The array copy lets the loop read the following entry's timestamp while the iterators
        // sit on the current one.
        final Long[] timestampArray = mTimestamps.toArray(new Long[len]);
        final Iterator<Long> tsIt = mTimestamps.iterator();
        final Iterator<Integer> lvIt = mLevels.iterator();
        final Iterator<Float> blIt = mBatteryLevels.iterator();
        long currentTime, nextTime;
        currentTime = nextTime = 0;
        int level;
        float batteryLevel;
        sb.append("===================================\n");
        for (int i = 0; i < len; ++i) {
            currentTime = tsIt.next().longValue();
            level = lvIt.next().intValue();
            batteryLevel = blIt.next().floatValue();
            // The newest entry's duration runs until now.
            nextTime = (i < len - 1 ? timestampArray[i + 1] : now);
            sb.append(DateFormat.format("MM/dd kk:mm:ss", currentTime));
            sb.append(" (").append(DateUtils.formatElapsedTime((nextTime - currentTime) / 1000)).append(") ");

            // A level of 0.873 prints as "87%, ".
            sb.append(String.format("%.0f%%, ", batteryLevel * 100));

            // Each field of the info word is decoded through its own mask, so one entry can print
            // several labels, written back to back without separators; values not listed add
            // nothing.
            switch (level & MASK_PLUG) {
                case FLAG_AC_PLUGGED:
                    sb.append("plug");
                    break;
                case FLAG_AC_UNPLUGGED:
                    sb.append("unplug");
                    break;
            }
            switch (level & MASK_BOOT) {
                case FLAG_LAST_REBOOT:
                    sb.append("reboot");
                    break;
                case FLAG_LAST_SHUTDOWN:
                    sb.append("shutdown");
                    break;
            }
            switch (level & MASK_APP) {
                case FLAG_APP_ENABLED:
                    sb.append("app enabled");
                    break;
                case FLAG_APP_DISABLED:
                    sb.append("app disabled");
                    break;
                case FLAG_APP_RESET_UNPLUGGED:
                    sb.append("reset unplugged time");
                    break;
            }
            switch (level & MASK_LEVEL) {
                case FLAG_LEVEL_CHANGED:
                    sb.append("level changed");
                    break;
            }
            // Neither charge bit set prints "charge no log"; both bits set prints nothing.
            switch (level & MASK_CHARGE) {
                case 0:
                    sb.append(", charge no log");
                    break;
                case FLAG_CHARGE_ON:
                    sb.append(", charge on");
                    break;
                case FLAG_CHARGE_OFF:
                    sb.append(", charge off");
            }
            sb.append("\n");
        }

        unpluggedStats(sb);
        dischargeStats(sb);

        return sb.toString();
    }

    /**
     * Finds when the device was last taken off power by walking entries newest to oldest, and
     * returns {Long ms since then, Float level used since then}, both clamped at zero; with output
     * it also appends a text summary. With no entries it returns {0, 0} and writes nothing.
     */
    private Object[] unpluggedStats(StringBuilder output) {
        final int size = mTimestamps.size();
        if (size <= 0)
            return new Object[]{0L, 0.0F};
        final ListIterator<Long> tsIter = mTimestamps.listIterator(size);
        final ListIterator<Integer> lvIter = mLevels.listIterator(size);
        final ListIterator<Float> blIter = mBatteryLevels.listIterator(size);
        long unpluggedTime = Long.MIN_VALUE;
        float curLevel, unpluggedLevel = Float.NaN;
        curLevel = BatteryUtil.getBatteryLevel();
        final long now = System.currentTimeMillis();

        for (; ; ) {
            if (!tsIter.hasPrevious())
                break;
            long ts = tsIter.previous().longValue();
            int lv = lvIter.previous().intValue();
            float bl = blIter.previous().floatValue();

            final int plugged = lv & MASK_PLUG;
            final int boot = lv & MASK_BOOT;
            final int app = lv & MASK_APP;

            // A reset-unplugged marker ends the search at once, whatever the plug history before
            // it.
            if (app == FLAG_APP_RESET_UNPLUGGED) {
                unpluggedTime = ts;
                unpluggedLevel = bl;
                break;
            }

            // Only start events (unplugged, reboot or app enabled) are candidates; other entries
            // are skipped.
            if (plugged != FLAG_AC_UNPLUGGED && boot != FLAG_LAST_REBOOT && app != FLAG_APP_ENABLED)
                continue;

            // found an event log, but is it a reliable event?
            long elapsedTime = Long.MIN_VALUE;
            int elLevel;
            // Looks back for the nearest stop event (plugged, shutdown or app disabled) and
            // measures how long before the candidate it was. These reads move the shared
            // iterators, so the outer loop resumes before that stop event, and entries passed over
            // here are never candidates.
            while (tsIter.hasPrevious()) {
                long elTs = tsIter.previous().longValue();
                elLevel = lvIter.previous().intValue();
                blIter.previous();

                final int elPlugged = elLevel & MASK_PLUG;
                final int elBoot = elLevel & MASK_BOOT;
                final int elApp = elLevel & MASK_APP;

                if (elPlugged != FLAG_AC_PLUGGED && elBoot != FLAG_LAST_SHUTDOWN && elApp != FLAG_APP_DISABLED) {
                    continue;
                }

                elapsedTime = ts - elTs;
                if (elapsedTime < 0)
                    elapsedTime = 0;
                break;
            }
            // The candidate is recorded before the test, so when none is accepted the oldest one
            // examined is used. E.g. plugged at 07:50 and unplugged at 08:00 at 0.98: 10 min is at
            // least DAILY_MIN_TIME and 0.98 >= 0.95, so it is accepted; at 0.80 the search goes
            // on.
            unpluggedTime = ts;
            unpluggedLevel = bl;
            // accept the event when no earlier plug event exists or the device was plugged long enough;
            // otherwise keep it as candidate and look further back
            if (elapsedTime >= DAILY_MAX_TIME
                    || elapsedTime == Long.MIN_VALUE
                    || (elapsedTime >= DAILY_MIN_TIME && bl >= 0.95f)) {
                break;
            }
        }

        // elapsed time and battery levels
        long elapsedTime;
        float power;
        // Long.MIN_VALUE means no candidate was found, so both results are zero.
        if (unpluggedTime != Long.MIN_VALUE) {
            elapsedTime = now - unpluggedTime;
            elapsedTime = (elapsedTime < 0 ? 0 : elapsedTime);
            power = unpluggedLevel - curLevel;
            power = (power < 0 ? 0 : power);
        } else {
            elapsedTime = 0;
            power = 0;
        }

        if (output != null) {
            output.append("\n");
            // A zero elapsed time also covers an unplug time at or after now, which is reported
            // the same way as having no event.
            if ((elapsedTime) == 0) {
                output.append("no unplugged event log!\n");
            } else {
                output.append("last unplugged time is ").append(DateFormat.format("MM/dd kk:mm", unpluggedTime)).append(", battery is ").append(String.format("%.1f%%", unpluggedLevel * 100)).append("\n\n");
                output.append(String.format("%.1f%% used in %s", power * 100, DateUtils.formatElapsedTime(elapsedTime / 1000))).append(" since unplugged\n");
            }
        }

        return new Object[]{elapsedTime, power};
    }

    // return elapsed time since unplugged (ms), battery used since then (0...1 -> 100%)
    public synchronized Object[] getUnpluggedStats() {
        return unpluggedStats(null);
    }

    // elapsedTime: ms
    // power: 0..1, 100%
    public long getEstimatedRunOutMillis() {
        // This method is not synchronized itself; the stats are taken under the lock and the
        // current level is read afterwards.
        Object[] stats = getDischargeStats();
        long elapsedTime = (Long) stats[0];
        float power = (Float) stats[1];

        float curLevel = BatteryUtil.getBatteryLevel();
        return estimateRunOut(curLevel, elapsedTime, power);
    }

    // elapsedTime: ms
    // power: 0..1, 100%, used within elapsedTime
    public static long estimateRunOut(float curLevel, long elapsedTime, float power) {
        // sanitize
        if (power <= 0 || elapsedTime <= 0 || (power <= 1.0 && elapsedTime <= 60 * 1000)) {
            // Unusable or under-a-minute samples are replaced by a default rate of 1% per 30
            // minutes; e.g. at curLevel 0.95 that yields 0.95 × 1,800,000 / 0.01 = 171,000,000 ms,
            // about 47.5 h.
            elapsedTime = 30 * 60 * 1000;
            power = 0.01f;
        }

        // compensate power under 30min
        if (elapsedTime < 30 * 60 * 1000) {
            // Usage over samples shorter than 30 minutes is scaled by ratio squared, but not below
            // ratio × 1%. E.g. 15 min using 0.04 gives ratio 0.5 and 0.25 × 0.04 = 0.01 against a
            // floor of 0.005, so power becomes 0.01.
            float ratio = elapsedTime / (float) (30 * 60 * 1000);
            float compensatedPower = ratio * ratio * power;

            power = ratio * 0.01f;
            if (compensatedPower < power)
                compensatedPower = power;

            power = compensatedPower;
        }

        // adjust time base on curLevel
        if (curLevel > 0.9f) {
            // no adjustment above 90%
        } else if (curLevel > 0.80f) {
            // Lower charge is discounted more steeply before projecting; each bound belongs to the
            // band below it, so 0.50 is multiplied by 0.75.
            curLevel *= 0.95f;
        } else if (curLevel > 0.65f) {
            curLevel *= 0.85f;
        } else if (curLevel > 0.50f) {
            curLevel *= 0.80f;
        } else if (curLevel > 0.30f) {
            curLevel *= 0.75f;
        } else if (curLevel > 0.15f) {
            curLevel *= 0.65f;
        } else {
            curLevel *= 0.55f;
        }

        // Projects linearly: curLevel 0.5 (reduced to 0.375), one hour and 0.1 used give 0.375 ×
        // 3,600,000 / 0.1 = 13,500,000 ms, which is 3.75 h.
        return (long) (curLevel * elapsedTime / power);
    }

    // return elapsedTime (absolute, ms), power (0...1 -> 100%)
    public synchronized Object[] getDischargeStats() {
        return dischargeStats(null);
    }

    /**
     * Measures recent discharge by walking entries newest to oldest. Each step covers the span
     * from that entry to the next newer point (now for the first) and the level drop across it,
     * clamped at zero. Returns {Long ms, Float level used}; fewer than two entries give {0, 0} and
     * no output.
     */
    private Object[] dischargeStats(StringBuilder output) {
        final int size = mTimestamps.size();
        if (size <= 1)
            return new Object[]{0L, 0.0F};
        final ListIterator<Long> tsIter = mTimestamps.listIterator(size);
        final ListIterator<Integer> lvIter = mLevels.listIterator(size);
        final ListIterator<Float> blIter = mBatteryLevels.listIterator(size);
        long elapsed = 0;
        float power = 0, spanLevel, curLevel;

        final long now = System.currentTimeMillis();
        long spanMillis;
        long prevTs = now;
        long timestamp;
        int level;
        curLevel = BatteryUtil.getBatteryLevel();
        Float bl;
        while (tsIter.hasPrevious()) {
            timestamp = tsIter.previous().longValue();
            level = lvIter.previous().intValue();
            bl = blIter.previous();

            spanMillis = prevTs - timestamp;
            if (spanMillis < 0)
                spanMillis = 0;
            spanLevel = bl.floatValue() - curLevel;
            if (spanLevel < 0)
                spanLevel = 0;
            // The reference point moves before any skip below, so the span that follows a reboot
            // or shutdown entry is left out of the totals.
            prevTs = timestamp;
            curLevel = bl.floatValue();

            // boot events only move the reference point
            switch (level & MASK_BOOT) {
                case FLAG_LAST_REBOOT:
                case FLAG_LAST_SHUTDOWN:
                    continue;
            }

            // break if reach charge state
            if ((level & MASK_CHARGE) == FLAG_CHARGE_ON && spanMillis > (10 * 60 * 1000))
                break;

            // The window never reaches more than four hours before now; this stop and the charging
            // stop above both end the walk before that entry's span is counted.
            if (now - timestamp > 4 * 60 * 60 * 1000)
                break;

            // E.g. now is 12:00 at 0.80, with entries at 11:40 at 0.82 and 11:10 at 0.85. The
            // steps add 20 min and 0.02, then 30 min and 0.03. 11:10 is 50 min back with at least
            // 0.02 used, so the walk stops with {3,000,000, 0.05}.
            elapsed += spanMillis;
            power += spanLevel;

            // have enough data
            if (now - timestamp >= 30 * 60 * 1000 && power >= 0.02f) {
                break;
            }
        }

        if (output != null) {
            // curLevel was reused as the walk's reference, so the live level is read again for the
            // report.
            curLevel = BatteryUtil.getBatteryLevel();
            output.append("\n");
            output.append(String.format("%.1f%%", curLevel * 100)).append(" left");
            if (BatteryUtil.isCharging())
                output.append(", charging");
            output.append("\n");
            output.append(String.format("%.1f%%", power * 100)).append(" used in ").append(DateUtils.formatElapsedTime(elapsed / 1000)).append("\n");
            output.append("Battery run out time: ");

            long estimatedRunOutTime = estimateRunOut(curLevel, elapsed, power);
            if (estimatedRunOutTime >= 0) {
                output.append(DurationFormatter.formatDuration(estimatedRunOutTime, 2));
            } else
                output.append("not available yet");

            output.append("\n");
        }

        return new Object[]{elapsed, power};
    }

    /**
     * Appends an entry stamped with the current time and charge bit, drops entries older than
     * MAX_TIME and then the oldest beyond MAX_SIZE, and mirrors the removals and the append in the
     * queue file. Queue failures are logged and do not undo the in-memory change; without a queue
     * only memory changes.
     */
    public synchronized void addEntry(int info, float batteryLevel) {
        final long curTime = System.currentTimeMillis();
        info |= (BatteryUtil.isCharging() ? FLAG_CHARGE_ON : FLAG_CHARGE_OFF);
        Long oldestEntry;
        mTimestamps.add(Long.valueOf(curTime));
        mLevels.add(Integer.valueOf(info));
        mBatteryLevels.add(Float.valueOf(batteryLevel));

        oldestEntry = mTimestamps.peek();

        int remCount = 0;
        // keep max days
        while ((curTime - oldestEntry.longValue()) > MAX_TIME) {
            mTimestamps.remove();
            mLevels.remove();
            mBatteryLevels.remove();
            remCount++;
            if (mTimestamps.isEmpty())
                break;
            oldestEntry = mTimestamps.peek();
        }

        int overflow = mTimestamps.size() - MAX_SIZE;
        if (overflow > 0) {
            for (int i = 0; i < overflow; ++i) {
                mTimestamps.remove();
                mLevels.remove();
                mBatteryLevels.remove();
                remCount++;
            }
        }

        // Entries are removed from the head of the lists, so the queue drops the same number of
        // head records before the new one is appended, keeping file and lists in step.
        if (mQueue != null) {
            try {
                for (int i = 0; i < remCount; ++i)
                    mQueue.removeOldest();
            } catch (Throwable th) {
                Logger.log(mContext, "", th);
            }

            try {
                DataWriter.writeLong(curTime, mBuffer);
                DataWriter.writeInt(info, mBuffer);
                DataWriter.writeFloat(batteryLevel, mBuffer);
                mQueue.append(mBuffer, mBuffer.length);
            } catch (Throwable th) {
                Logger.log(mContext, "", th);
            }
        }
    }

    private synchronized void clearLists() {
        mTimestamps.clear();
        mLevels.clear();
        mBatteryLevels.clear();
    }

    /**
     * Rebuilds the lists from the queue file. On any failure the lists are emptied, and mQueue
     * stays set if the file opened before the error, so later entries are still appended to it. An
     * empty result is seeded with an unplugged entry at the present level, which also goes to the
     * file.
     */
    private synchronized void load() {
        clearLists();
        RotatingLogFile queue;
        File pwrFile = mContext.getFileStreamPath(PWR_FILE);
        try {
            queue = new RotatingLogFile(pwrFile);
            mQueue = queue;
            final int entrySize = mBuffer.length;
            queue.read(new ElementReader(this, entrySize));
        } catch (Throwable th) {
            Logger.log(mContext, "", th);
            clearLists();
        }

        if (mTimestamps.size() == 0) {
            addEntry(FLAG_AC_UNPLUGGED, BatteryUtil.getBatteryLevel());
        }
    }

    // converts the old pwr.dat file into the queue file
    private void migrateLegacyFile() {
        // Without a legacy file nothing changes, so migration happens only until that file has
        // been deleted.
        File legacyFile = mContext.getFileStreamPath(LEGACY_PWR_FILE);
        if (!legacyFile.exists())
            return;

        RotatingLogFile queue = null;
        DataInputStream dis = null;
        try {
            File pwrFile = mContext.getFileStreamPath(PWR_FILE);
            // Any existing queue file is discarded, so migrated entries replace it rather than add
            // to it; if the queue cannot be created, the legacy file is kept for a later attempt.
            if (pwrFile.exists())
                pwrFile.delete();
            queue = new RotatingLogFile(pwrFile);
        } catch (Exception e) {
            return;
        }

        try {
            dis = new DataInputStream(new BufferedInputStream(mContext.openFileInput(LEGACY_PWR_FILE), 8 * 1024));
            // Legacy layout is an int count followed by that many long/int/float records, read
            // big-endian as DataInputStream does; each record is re-encoded into mBuffer and
            // appended.
            int size = dis.readInt();
            long ts;
            int level;
            float batteryLevel;
            for (int i = 0; i < size; ++i) {
                ts = dis.readLong();
                level = dis.readInt();
                batteryLevel = dis.readFloat();

                DataWriter.writeLong(ts, mBuffer);
                DataWriter.writeInt(level, mBuffer);
                DataWriter.writeFloat(batteryLevel, mBuffer);
                queue.append(mBuffer, mBuffer.length);
            }
            dis.close();
            dis = null;
            queue.close();
            queue = null;
            // The legacy file is deleted once every entry is copied and both files are closed.
            // If it cannot be read, the entries copied so far are kept and it is deleted too.
            legacyFile.delete();
        } catch (Exception e) {
            legacyFile.delete();
        }

        // Streams are still open here only after an exception; this closes them and ignores close
        // errors.
        if (dis != null) {
            try {
                dis.close();
            } catch (Exception e) {
            }
        }
        if (queue != null) {
            try {
                queue.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Formats a localized summary from DailyUsage figures, or returns null when it has no data.
     * Rates are percent per hour: activePower 0.1 over a lowPowerTime of 2 h gives 5.0, shown as
     * "+5.00%/" plus the hour label; a zero time base gives a rate of 0.
     */
    public synchronized String getDailySummary(Context context, long lastUndockedTime) {
        DailyUsage dailyUsage = new DailyUsage(this, lastUndockedTime);
        if (!dailyUsage.hasData)
            return null;
        double estRate;
        estRate = dailyUsage.lowPowerTime == 0
                ? 0
                : (dailyUsage.activePower * 100.0) / (dailyUsage.lowPowerTime / (double) DateUtils.HOUR_IN_MILLIS);
        double estIdleRate;
        estIdleRate = dailyUsage.idleTime == 0
                ? 0
                : (dailyUsage.idlePower * 100.0) / (dailyUsage.idleTime / (double) DateUtils.HOUR_IN_MILLIS);
        String hour = context.getString(R.string.t_hour);
        // For the idle rate, -0.00001 formatted with "%.2f" prints as "-0.00" rather than "0.00";
        // the same value replaces a zero idle power.
        return context.getString(R.string.daily_battery_summary,
                DurationFormatter.formatDuration(dailyUsage.activeTime, 2),
                dailyUsage.activePower * 100.0,
                DurationFormatter.formatDuration(dailyUsage.idleTime, 2),
                dailyUsage.idlePower == 0 ? -0.00001 : dailyUsage.idlePower * 100.0,
                String.format("%+.2f%%/%s", estRate, hour),
                String.format("%.2f%%/%s", estIdleRate == 0 ? -0.00001 : estIdleRate, hour));
    }

    private static final String PWR_FILE = "pwr2.dat";
    private Context mContext;
    /**
     * Null when the queue file could not be opened; writes then reach memory only.
     */
    private RotatingLogFile mQueue;

    /**
     * Parallel lists, oldest first: index i in each list belongs to the same entry, so every add,
     * remove and clear touches all three together.
     */
    LinkedList<Long> mTimestamps;
    LinkedList<Integer> mLevels;
    LinkedList<Float> mBatteryLevels;
    /**
     * Scratch space for one encoded entry, reused by addEntry and by migration; its length is also
     * the record size handed to the reader in load.
     */
    byte[] mBuffer;

    /**
     * Info word layout: bits 0-1 plug, 2-3 boot, 4-6 app, 8 level change, 10-11 charge. E.g.
     * FLAG_AC_UNPLUGGED | FLAG_CHARGE_OFF = 2 | 2048 = 2050.
     */
    public static final int FLAG_APP_ENABLED = 0x1 << 4;
    public static final int FLAG_APP_DISABLED = 0x2 << 4;
    public static final int FLAG_APP_RESET_UNPLUGGED = 0x3 << 4;
    public static final int MASK_APP = 0x7 << 4;
    public static final int FLAG_CHARGE_ON = 0x1 << 10;
    public static final int FLAG_CHARGE_OFF = 0x1 << 11;
    public static final int MASK_CHARGE = FLAG_CHARGE_ON | FLAG_CHARGE_OFF;
    public static final int FLAG_LAST_REBOOT = 0x1 << 2;
    public static final int FLAG_LAST_SHUTDOWN = 0x2 << 2;
    public static final int MASK_BOOT = FLAG_LAST_REBOOT | FLAG_LAST_SHUTDOWN;
    public static final int FLAG_AC_PLUGGED = 0x1 << 0;
    public static final int FLAG_AC_UNPLUGGED = 0x2 << 0;
    public static final int MASK_PLUG = FLAG_AC_PLUGGED | FLAG_AC_UNPLUGGED;
    public static final int FLAG_LEVEL_CHANGED = 0x1 << 8;
    public static final int MASK_LEVEL = FLAG_LEVEL_CHANGED;

    /**
     * Seven days is 604,800,000 ms, which fits in an int, so the int multiplication does not
     * overflow.
     */
    private static final long MAX_TIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * At most 2048 entries are kept, even within the seven days.
     */
    private static final int MAX_SIZE = 2048;
    // timestamp (8) + info (4) + battery level (4)
    private static final int MAX_MEM_ENTRY_SIZE = 16;

    // plug duration before an unplugged event that makes the event reliable
    private static final long DAILY_MAX_TIME = 30 * 60 * 1000;
    // shorter plug duration still accepted when the battery was nearly full
    private static final long DAILY_MIN_TIME = 3 * 60 * 1000;

    private static final String LEGACY_PWR_FILE = "pwr.dat";
}
