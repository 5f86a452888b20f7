/*
 * Schedules and cancels PendingIntent alarms, sending each request either to AlarmManager or to
 * AlarmDispatcher. Zero delays, and delays of ten seconds or less on API 21+, go to
 * AlarmDispatcher. setAlarm and setElapsedAlarm take delays relative to now and turn them into
 * absolute trigger times on the clock that matches the alarm type. On API 19+, wakeup alarms use
 * exact, idle-allowed or alarm-clock scheduling depending on the accuracy mode; other alarms get a
 * window. Scheduling calls to AlarmManager are wrapped so that a failure is logged instead of
 * thrown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;
import android.os.SystemClock;

public final class AlarmHelper {

	/**
	 * Cancels in both places, because setAlarm and setElapsedAlarm may have handed the same
	 * PendingIntent to either one.
	 */
	public static void cancelAlarm(AlarmManager am, PendingIntent pendingIntent) {
		AlarmDispatcher.INSTANCE.cancel(pendingIntent);

		am.cancel(pendingIntent);
	}

	public static void setAlarm(AlarmManager am, int type, long triggerAtTime,
			PendingIntent operation, int accuracyMode) {
		// With no PendingIntent, nothing is scheduled anywhere.
		if (null == operation)
			return;

		final int apiLevel = DeviceInfo2.getSdkInt();
		// A zero delay always goes to the dispatcher. On API 21+, 5000 goes to the dispatcher and
		// 20000 goes to AlarmManager. Below API 21, any non-zero delay goes to AlarmManager.
		if (0 != triggerAtTime && (apiLevel < Build.VERSION_CODES.LOLLIPOP
				|| triggerAtTime > 10 * 1000)) {
			final boolean isWakeup =
					AlarmManager.RTC_WAKEUP == type || AlarmManager.ELAPSED_REALTIME_WAKEUP == type;

			final long triggerAt;
			switch (type) {
				case AlarmManager.ELAPSED_REALTIME:
				case AlarmManager.ELAPSED_REALTIME_WAKEUP:
					// The delay becomes absolute here, so 60000 turns into elapsedRealtime() +
					// 60000 for elapsed types and currentTimeMillis() + 60000 for RTC types.
					triggerAt = SystemClock.elapsedRealtime() + triggerAtTime;
					break;
				case AlarmManager.RTC:
				case AlarmManager.RTC_WAKEUP:
					triggerAt = System.currentTimeMillis() + triggerAtTime;
					break;
				default:
					// An unrecognised alarm type returns without scheduling anything and without
					// falling back to the dispatcher.
					return;
			}

			// Non-wakeup alarms, and any alarm below API 19, take the windowed path instead of an
			// exact one.
			if (isWakeup && apiLevel >= 19) {
				switch (accuracyMode) {
					case 2:
						// Alarm clock on API 21+, exact alarm before.
						if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
							// AlarmClockInfo takes a wall-clock time, so the delay is added to
							// currentTimeMillis() whatever the alarm type is.
							final long realTime =
									System.currentTimeMillis() + triggerAtTime;
							try {
								AlarmManager.AlarmClockInfo info =
										new AlarmManager.AlarmClockInfo(realTime, null);
								am.setAlarmClock(info, operation);
							} catch (Throwable t) {
								Logger.log(AppContext.getInstance(), "am.SetAlarmClock err", t);
							}
						} else {
							setExactInternal(am, type, triggerAt, operation);
						}
						return;
					// A delay of 300000 ms goes through setExactAlarm, which allows firing while
					// idle on API 23+. A delay of 299999 uses plain setExact.
					case 1:
						// Only delays of five minutes or more may fire while idle.
						if (triggerAtTime >= 5 * 60 * 1000)
							setExactAlarm(am, type, triggerAt, operation);
						else
							setExactInternal(am, type, triggerAt, operation);
						return;
					default:
						setExactInternal(am, type, triggerAt, operation);
						return;
				}
			} else {
				setWindowInternal(am, type, triggerAt, operation);
			}
		} else {
			AlarmDispatcher.INSTANCE.schedule(triggerAtTime, operation);
		}
	}

	/**
	 * Always schedules a non-wakeup ELAPSED_REALTIME alarm, using the same dispatcher threshold as
	 * setAlarm.
	 */
	public static void setElapsedAlarm(AlarmManager am, long delayTime,
			PendingIntent operation) {
		final int apiLevel = DeviceInfo2.getSdkInt();
		if (0 != delayTime && (apiLevel < Build.VERSION_CODES.LOLLIPOP
				|| delayTime > 10 * 1000)) {
			delayTime += SystemClock.elapsedRealtime();
			setWindowInternal(am, AlarmManager.ELAPSED_REALTIME,
					delayTime, operation);
		} else {
			AlarmDispatcher.INSTANCE.schedule(delayTime, operation);
		}
	}

	/**
	 * triggerAtTime here is already absolute, unlike the delay that setAlarm takes. The call
	 * chooses the strongest exact method the API level offers.
	 */
	public static void setExactAlarm(AlarmManager am, int type,
			long triggerAtTime, PendingIntent operation) {
		try {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					am.setExactAndAllowWhileIdle(type, triggerAtTime, operation);
				else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					am.setExact(type, triggerAtTime, operation);
				else
					am.set(type, triggerAtTime, operation);
			} catch (Throwable t) {
				Logger.log(AppContext.get(), "SetExactAndAllowWhileIdle", t);
			}
		} catch (Throwable t) {
			Logger.log(AppContext.getInstance(), "am.SetExactAndAllowWhileIdle err", t);
		}
	}

	@SuppressLint("NewApi")
	private static void setExactInternal(AlarmManager am, int type,
			long triggerAtMillis, PendingIntent operation) {
		// The branch uses the SDK level reported by DeviceInfo2, not Build.VERSION directly.
		final int apiLevel = DeviceInfo2.getSdkInt();
		try {
			if (apiLevel >= Build.VERSION_CODES.KITKAT)
				am.setExact(type, triggerAtMillis, operation);
			else
				am.set(type, triggerAtMillis, operation);
		} catch (Throwable t) {
			Logger.log(AppContext.getInstance(), "am.SetExact err", t);
		}
	}

	/**
	 * Sets an inexact alarm on API 21+, a plain one before.
	 */
	@SuppressLint("NewApi")
	private static void setWindowInternal(AlarmManager am, int type,
			long triggerAtTime, PendingIntent operation) {
		try {
			if (DeviceInfo2.getSdkInt() < Build.VERSION_CODES.LOLLIPOP) {
				am.set(type, triggerAtTime, operation);
			} else {
				am.setWindow(type, triggerAtTime, -1, operation);
			}
		} catch (Throwable t) {
			Logger.log(AppContext.getInstance(), "am.Set err", t);
		}
	}
}
