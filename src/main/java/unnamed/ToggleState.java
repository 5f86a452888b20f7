package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Remembers which connections the app itself switched: airplane mode turned on, and Wi-Fi,
 * WiMAX, mobile data and auto-sync turned off. A connection that is off without its flag was
 * turned off by the user, so the app leaves it off; a flagged one is turned back on and the flag
 * cleared. The flags live in the default preferences, so they outlast a reboot.
 */
public final class ToggleState {
	private static final String AIRPLANE = "airplane_on_by_app";
	private static final String WIFI = "wifi_off_by_app";
	private static final String WIMAX = "wimax_off_by_app";
	private static final String DATA = "data_off_by_app";
	private static final String AUTO_SYNC = "auto_sync_off_by_app";

	private ToggleState() {
	}

	private static boolean get(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	private static void set(Context context, String key, boolean value) {
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		edit.putBoolean(key, value);
		PrefUtil.commitEditor(edit);
	}

	public static boolean isAirplaneByApp(Context context) {
		return get(context, AIRPLANE);
	}

	public static void setAirplaneByApp(Context context, boolean value) {
		set(context, AIRPLANE, value);
	}

	public static boolean isWifiByApp(Context context) {
		return get(context, WIFI);
	}

	public static void setWifiByApp(Context context, boolean value) {
		set(context, WIFI, value);
	}

	public static boolean isWimaxByApp(Context context) {
		return get(context, WIMAX);
	}

	public static void setWimaxByApp(Context context, boolean value) {
		set(context, WIMAX, value);
	}

	public static boolean isDataByApp(Context context) {
		return get(context, DATA);
	}

	public static void setDataByApp(Context context, boolean value) {
		set(context, DATA, value);
	}

	public static boolean isAutoSyncByApp(Context context) {
		return get(context, AUTO_SYNC);
	}

	public static void setAutoSyncByApp(Context context, boolean value) {
		set(context, AUTO_SYNC, value);
	}
}
