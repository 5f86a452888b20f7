package unnamed;

import android.content.Context;

/**
 * Whether NFC was on when the buttons were last drawn, so that NfcController refreshes them only
 * on a real change.
 */
final class NfcHelper {
	private static NfcHelper instance;
	private Boolean enabled;

	static NfcHelper getInstance(Context context) {
		if (instance == null)
			instance = new NfcHelper();
		return instance;
	}

	boolean update() {
		boolean now = ConnectivityToggles.isNfcEnabled();
		boolean changed = enabled == null || enabled.booleanValue() != now;
		enabled = Boolean.valueOf(now);
		return changed;
	}
}
