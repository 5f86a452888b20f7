package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;

/**
 * The black-app rule as PrefWnd turns the app on and off: watching the app in front runs only
 * while the app is on and the black list is on.
 */
public final class ScheduleHelper {
	private ScheduleHelper() {
	}

	/** The stored black list and whether it is on. */
	public static BlackAppsState applySchedule(Context context) {
		BlackAppsState state = new BlackAppsState();
		BlackAppsStorage.load(context, state);
		return state;
	}

	/** Stops watching the app in front. */
	public static void cancelSchedule(Context context) {
		DontKillMeRecv.sendBackgroundAppRequest(context, false);
	}
}
