package unnamed;

import android.telephony.TelephonyManager;

/**
 * Whether a call is ringing or going on, so that the radios are left alone during it.
 */
public final class CallMonitor {
	private CallMonitor() {
	}

	/**
	 * False when the call state cannot be read (no telephony, or the phone-state permission is
	 * missing).
	 */
	public static boolean isInCall() {
		try {
			TelephonyManager tm = AppContext.getInstance().getTelephonyManager();
			return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
		} catch (Throwable e) {
			return false;
		}
	}
}
