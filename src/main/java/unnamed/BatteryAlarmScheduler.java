/*
 * Keeps alarms keyed by integer id, each wrapping a broadcast PendingIntent and a percentage, in a
 * SparseArray for lookup and an AlarmQueue. schedule creates or updates an entry, fire sends its
 * PendingIntent with the current battery readings as extras, and cancel removes the entry from
 * both structures. Entries marked oneShot cancel themselves after firing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

/**
 * 按 id 登记的电量闹钟，触发时发送对应的 PendingIntent。
 * */
public class BatteryAlarmScheduler {
	private static final String CLASS_NAME = BatteryAlarmScheduler.class.getName();
	/**
	 * Keys are prefixed with the class name so they are unlikely to clash with other extras on the
	 * same intent.
	 */
	public static final String EXTRA_ID = CLASS_NAME + ".id";
	public static final String EXTRA_BALANCE = CLASS_NAME + ".bal";
	public static final String EXTRA_BATTERY = CLASS_NAME + ".bl";
	public static final String EXTRA_LOW_BATTERY = CLASS_NAME + ".lbl";

	public long lastCheckTime;
	public long lastFiredTime;
	/**
	 * Maps id to AlarmEntry; it and alarmQueue are meant to hold the same entries, which is why
	 * cancel and schedule update both.
	 */
	public SparseArray alarms = new SparseArray<>(4);
	public AlarmQueue alarmQueue = new AlarmQueue();
	/**
	 * Both start at -1 until set; fire sends balancePercent as EXTRA_BATTERY and batteryLevel as
	 * EXTRA_LOW_BATTERY.
	 */
	public int balancePercent = -1;
	public int batteryLevel = -1;

	public final boolean cancel(Context ctx, int id) {
		boolean removed = false;
		AlarmEntry e = (AlarmEntry) alarms.get(id);
		if (null != e) {
			// Returns false and changes nothing when no entry has this id.
			e.pendingIntent.cancel();
			alarms.remove(id);
			alarmQueue.remove(e);
			Logger.log(ctx, "del b-alarm #"
					+ id);
			removed = true;
		}
		return removed;
	}

	public final void schedule(
			Context ctx, int id, int balancePercent, boolean isRealtime, String action) {
		Intent itt = new Intent(action);
		itt.setPackage(ctx.getPackageName());
		itt.putExtra(EXTRA_ID, id);
		// Distinct data per id keeps the PendingIntents apart
		itt.setData(Uri.parse(itt.toUri(Intent.URI_INTENT_SCHEME)));
		// Request code is always 0, so the data URI, built from the intent including its id extra,
		// is what keeps ids from matching one PendingIntent.
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, itt, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmEntry e = (AlarmEntry) alarms.get(id);
		if (null == e) {
			e = new AlarmEntry();
			e.requestCode = id;
			alarms.put(id, e);
		} else {
			// Rescheduling an id reuses its entry; it is taken out of the queue here and added
			// back below with its new fields.
			alarmQueue.remove(e);
		}

		e.exact = isRealtime;
		e.priority = balancePercent;
		e.oneShot = false;
		e.pendingIntent = pi;
		// Zero until fired; fire stamps it with the wall-clock time.
		e.triggerTime = 0;

		alarmQueue.add(e);
		Logger.log(ctx, new StringBuilder()
				.append("add b-alarm #")
				.append(id)
				.append(", ")
				.append(balancePercent)
				.append("%, ")
				.append(isRealtime ? "D" : "U")
				.toString());
	}

	public final void fire(Context ctx, AlarmEntry entry) {
		entry.triggerTime = System.currentTimeMillis();
		try {
			Intent itt = new Intent();
			itt.putExtra(EXTRA_ID, entry.requestCode);
			itt.putExtra(EXTRA_BALANCE, entry.priority);
			itt.putExtra(EXTRA_BATTERY, balancePercent);
			itt.putExtra(EXTRA_LOW_BATTERY, batteryLevel);
			// The fill-in intent's extras are merged into the PendingIntent's own intent, adding
			// the percentage and current readings at send time.
			entry.pendingIntent.send(AppContext.get(),
					0,
					itt);
			Logger.log(ctx, "fire b-alarm #"
					+ entry.requestCode);
		} catch (Throwable t) {
			// Send failures are ignored.
		}

		// Runs even when the send threw, so a one-shot entry is removed whether or not delivery
		// worked.
		if (entry.oneShot) {
			cancel(ctx, entry.requestCode);
		}
	}

	public static void init() {
	}
}
