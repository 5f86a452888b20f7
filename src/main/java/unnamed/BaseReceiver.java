package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Base of ServiceStarterReceiver, which the manifest declares and the settings switch on and
 * off with the app, so that it wakes the app only while it is wanted.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
	public static void setEnabled(Context context, boolean enabled) {
		try {
			context.getPackageManager().setComponentEnabledSetting(
					new ComponentName(context, ServiceStarterReceiver.class),
					enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
							: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		} catch (Exception e) {
			Logger.log(context, "ServiceStarterReceiver.setEnabled", e);
		}
	}
}
