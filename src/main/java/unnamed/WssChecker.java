package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * The permissions that let the app change protected settings on its own: WRITE_SECURE_SETTINGS
 * (airplane mode and location from API 17 on) and MODIFY_PHONE_STATE (mobile data). Only system
 * apps hold them, or apps they were granted to through root.
 */
public final class WssChecker {
	private WssChecker() {
	}

	public static boolean hasWssPermission(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasMpsPermission(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.MODIFY_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Tells the system that the airplane-mode setting changed, so the radios follow it. From API
	 * 17 on only the system may send that broadcast; when it is refused and root access is on,
	 * the shell sends it.
	 */
	public static void applyAirplaneMode(Context context, boolean enabled) {
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", enabled);
		try {
			context.sendBroadcast(intent);
		} catch (SecurityException e) {
			if (PrefWnd.isRootAccessEnabled(context)) {
				RootChecker.execSu("am broadcast -a " + Intent.ACTION_AIRPLANE_MODE_CHANGED + " --ez state " + enabled, null);
			} else {
				Logger.log(context, "SetAirplaneModeOn()", e);
			}
		}
	}
}
