/*
 * Keeps temperature alarms by id and checks each reading passed to onTemperatureChanged against
 * them, firing non-exact alarms on a rise and exact ones on a fall. scheduleAlarm and cancelAlarm
 * keep the alarms map and alarmQueue in step. fireAlarm records a fire time in triggerAt, so an
 * alarm fires again only when a reading crosses its threshold anew.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.SparseArray;

public class TemperatureAlarmManager {
    private static final String TAG = TemperatureAlarmManager.class.getName();
    /**
     * Extra keys share the class-name prefix; fireAlarm fills all four, while scheduleAlarm puts
     * only the id.
     */
    public final static String EXTRA_ALARM_ID = TAG + ".id";
    public final static String EXTRA_TARGET_TEMP = TAG + ".tal";
    public final static String EXTRA_TEMP_LEVEL = TAG + ".tl";
    public final static String EXTRA_LAST_TEMP_LEVEL = TAG + ".ltl";

    private long lastTimestamp, previousTimestamp;
    private SparseArray alarms = new SparseArray(4);
    private AlarmQueue alarmQueue = new AlarmQueue();
    private int currentTemperature = Integer.MIN_VALUE;
    private int previousTemperature = Integer.MIN_VALUE;

    /**
     * Records a new temperature and fires the alarms whose threshold was crossed.
     */
    public final void onTemperatureChanged(Context context, int temperature) {
        boolean firstTime = false;
        long now = SystemClock.elapsedRealtime();
        // On the first reading the previous values are set to the reading itself, so delta is 0
        // and firstTime lets the scan run anyway.
        if (currentTemperature != Integer.MIN_VALUE) {
            previousTemperature = currentTemperature;
            previousTimestamp = lastTimestamp;
        } else {
            previousTemperature = temperature;
            previousTimestamp = now;
            firstTime = true;
        }
        currentTemperature = temperature;
        lastTimestamp = now;

        if (!firstTime && (currentTemperature == previousTemperature)) {
            return;
        }
        final int currentLevel = currentTemperature, lastLevel = previousTemperature;
        // A negative delta means the temperature rose; the first reading's 0 becomes -1 and is
        // handled as a rise.
        int delta = lastLevel - currentLevel;
        if (delta == 0) {
            delta = -1;
        }
        PendingAlarm pa;
        for (Object obj : alarmQueue) {
            pa = (PendingAlarm) obj;
            if (null == pa) {
                continue;
            }
            if (delta < 0) {
                if (!pa.exact && (pa.priority <= currentLevel)) {
                    // With threshold 3000, readings of 2900 and then 3100 fire the alarm, but a
                    // later 3200 does not, because 3000 is not above 3100.
                    if ((0 == pa.triggerAt) || (pa.priority > lastLevel)) {
                        fireAlarm(context, pa);
                    }
                }
            } else if (delta > 0) {
                if (pa.exact && (pa.priority >= currentLevel)) {
                    // This is the mirror case for a fall: the threshold must be at or above the
                    // new reading, and the alarm must never have fired or the threshold must be
                    // below the previous reading.
                    if ((0 == pa.triggerAt) || (pa.priority < lastLevel)) {
                        fireAlarm(context, pa);
                    }
                }
            }
        }
    }

    /**
     * Cancels a previously scheduled alarm.
     *
     * @param ctx     context
     * @param alarmId registerId
     * @return {@code true} if the alarm existed and was deleted
     */
    public final boolean cancelAlarm(Context ctx, int alarmId) {
        PendingAlarm alarm = (PendingAlarm) alarms.get(alarmId);
        if (null == alarm) {
            return false;
        }

        // A send through the cancelled PendingIntent throws CanceledException.
        alarm.intent.cancel();
        alarms.remove(alarmId);
        alarmQueue.remove(alarm);

        Logger.log(ctx, "del t-alarm #" + alarmId);
        return true;
    }

    /**
     * Schedules a new temperature alarm, replacing any alarm with the same id.
     *
     * @param ctx     context
     * @param alarmId registration id
     * @param TAL     temperature threshold in hundredths of a degree
     * @param exactMatch  whether the alarm fires on a falling temperature
     * @param action  the broadcast action to send when the alarm fires.
     */
    public final void scheduleAlarm(Context ctx, int alarmId, int TAL, boolean exactMatch,
                                    String action) {
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getPackageName());
        intent.putExtra(EXTRA_ALARM_ID, alarmId);
        // The intent's own URI as data makes each alarm id's intent differ under
        // Intent.filterEquals, so with request code 0 each id still gets its own PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingAlarm pa = (PendingAlarm) alarms.get(alarmId);
        if (null == pa) {
            pa = new PendingAlarm();
            pa.requestCode = alarmId;
            alarms.put(alarmId, pa);
        } else {
            // Removing before the add below keeps a rescheduled alarm from being queued twice.
            alarmQueue.remove(pa);
        }
        pa.exact = exactMatch;
        pa.priority = TAL;
        pa.oneShot = false;
        pa.intent = pi;
        // A triggerAt of 0 marks the alarm as never fired, so the next reading on its side of the
        // threshold fires it even without a crossing.
        pa.triggerAt = 0;

        alarmQueue.add(pa);
        // The threshold is logged in degrees: 2550 shows as 25.5°C.
        Logger.log(ctx, "add t-alarm #" + alarmId + ", " + (TAL / 100f) + "\u00b0C, " + (exactMatch ? "D" : "U"));
    }

    /**
     * @param pa  pending alarm
     */
    private void fireAlarm(Context ctx, PendingAlarm pa) {
        // The scan reads a nonzero value as already fired, and the value is set even if the send
        // fails.
        pa.triggerAt = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ALARM_ID, pa.requestCode);
            intent.putExtra(EXTRA_TARGET_TEMP, pa.priority);
            intent.putExtra(EXTRA_TEMP_LEVEL, currentTemperature);
            intent.putExtra(EXTRA_LAST_TEMP_LEVEL, previousTemperature);
            pa.intent.send(AppContext.getContext(), 0, intent);
            Logger.log(ctx, "fire t-alarm #" + pa.requestCode);
        } catch (PendingIntent.CanceledException e) {
        }
        if (pa.oneShot) {
            cancelAlarm(ctx, pa.requestCode);
        }
    }

}
