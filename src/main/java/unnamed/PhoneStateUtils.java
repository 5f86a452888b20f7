package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Whether the settings need the phone state permission (from Android 6.0 on, asked at run
 * time): for the call state (keeping data during calls, no airplane mode in a call) and for the
 * signal strength log.
 */
public final class PhoneStateUtils {
	private PhoneStateUtils() {
	}

	public static boolean isRequired(Context context) {
		return DeviceInfo2.getSdkInt() >= 23
				&& (PrefWnd.isDontDisconnectInCall(context) || PrefWnd.isAirplaneNightEnabled(context)
						|| PrefWnd.isSystemServiceLogEnabled(context));
	}
}
