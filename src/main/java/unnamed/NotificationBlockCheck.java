package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * Whether the user blocked the app's notifications, read from the app-op that guards posting them
 * (app-ops exist from KitKat on).
 */
public final class NotificationBlockCheck {
	private NotificationBlockCheck() {
	}

	public static boolean isSupported() {
		return DeviceInfo2.getSdkInt() >= Build.VERSION_CODES.KITKAT;
	}

	/** The app-op mode: 0 (allowed) when notifications may be posted, else blocked. */
	public static int getBlockStatus(Context context, int uid, String pkg) {
		try {
			final AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			return ops.checkOpNoThrow("android:post_notification", uid, pkg);
		} catch (Exception e) {
			return AppOpsManager.MODE_ALLOWED;
		}
	}
}
