package unnamed;

import android.content.Context;

/**
 * Whether the app in front is on the black list, and its name for the log.
 */
public final class BlackTopChecker {
	public String topAppName;
	private boolean topBlack;

	public static BlackTopChecker check(Context context) {
		BlackTopChecker checker = new BlackTopChecker();
		String top = AppMonitor.getTopPackage(context);
		if (AppRules.getInstance(context).isBlack(top)) {
			checker.topBlack = true;
			checker.topAppName = DeviceStateHelper.getAppLabel(context, top);
		}
		return checker;
	}

	public boolean isTopBlack() {
		return topBlack;
	}
}
