package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Other apps switching this app on or off (EnableAppAction, DisableAppAction and the "app"
 * command of RemoteControlAction). A copy whose signature check failed takes no remote commands.
 */
public final class RemoteControl {
	private RemoteControl() {
	}

	public static boolean isAuthorized(Context context, Intent intent) {
		if (AppConfig.getInstance().tampered) {
			Logger.log(context, "  remote control refused");
			return false;
		}
		return true;
	}

	public static void handleAppSwitch(Context context, boolean enabled, Intent intent) {
		if (!isAuthorized(context, intent))
			return;
		if (!setAppEnabled(context, enabled))
			Logger.log(context, "app already " + (enabled ? "enabled" : "disabled"));
	}

	/** False when the app already is in the asked state; nothing changes then. */
	public static boolean setAppEnabled(Context context, boolean enabled) {
		if (PrefWnd.isAppEnabled(context) == enabled)
			return false;
		PrefWnd.setAppEnabled(context, enabled, false);
		return true;
	}
}
