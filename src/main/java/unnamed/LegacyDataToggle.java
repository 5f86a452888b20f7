package unnamed;

import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Mobile data on API 8 and below, where ConnectivityManager has no switch for it: the phone
 * service's enableDataConnectivity / disableDataConnectivity, reached by reflection through
 * TelephonyManager.getITelephony.
 */
final class LegacyDataToggle {
	/**
	 * The state last set successfully; null until then.
	 */
	static Boolean cachedState;

	private LegacyDataToggle() {
	}

	static boolean enable() {
		return setDataConnectivity(true);
	}

	static boolean disable() {
		return setDataConnectivity(false);
	}

	private static boolean setDataConnectivity(boolean enabled) {
		AppContext ctx = AppContext.get();
		try {
			TelephonyManager manager = ctx.getTelephonyManager();
			Method getITelephony = manager.getClass().getDeclaredMethod("getITelephony");
			getITelephony.setAccessible(true);
			Object phone = getITelephony.invoke(manager);
			Method toggle = phone.getClass().getMethod(enabled ? "enableDataConnectivity" : "disableDataConnectivity");
			toggle.setAccessible(true);
			boolean done = ((Boolean) toggle.invoke(phone)).booleanValue();
			if (done) {
				cachedState = Boolean.valueOf(enabled);
			}
			return done;
		} catch (Throwable e) {
			Logger.log(ctx, "EnableMobileData() legacy", e);
			return false;
		}
	}
}
