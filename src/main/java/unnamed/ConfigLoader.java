package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What runs now, for the white app rules: one entry per running service (key the package,
 * value the service's class, enabled when it runs in the foreground), and the app in front
 * (its package, no value, enabled).
 */
final class ConfigLoader {
	private ConfigLoader() {
	}

	static List loadEntries(Context context) {
		ArrayList<ConfigEntry> entries = new ArrayList<ConfigEntry>();
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
			if (services != null) {
				for (ActivityManager.RunningServiceInfo info : services) {
					if (info.service == null)
						continue;
					ConfigEntry entry = new ConfigEntry();
					entry.key = info.service.getPackageName();
					entry.value = info.service.getClassName();
					entry.enabled = info.foreground;
					entries.add(entry);
				}
			}
		} catch (Throwable e) {
			Logger.log(context, "running services", e);
		}
		String top = AppMonitor.getTopPackage(context);
		if (top != null) {
			ConfigEntry entry = new ConfigEntry();
			entry.key = top;
			entry.enabled = true;
			entries.add(entry);
		}
		return entries;
	}
}
