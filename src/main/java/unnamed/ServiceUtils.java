package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The running services for the diagnostic report.
 */
public final class ServiceUtils {
	private ServiceUtils() {
	}

	/**
	 * One entry per service: key the package, value the service class, enabled when it runs in
	 * the foreground. Empty when the system doesn't tell.
	 */
	public static List<ConfigEntry> getRunningServices(Context context) {
		final List<ConfigEntry> list = new ArrayList<ConfigEntry>();
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = null;
		try {
			services = am.getRunningServices(Integer.MAX_VALUE);
		} catch (Exception e) {
		}
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				final ConfigEntry entry = new ConfigEntry();
				entry.key = info.service.getPackageName();
				entry.value = info.service.getClassName();
				entry.enabled = info.foreground;
				list.add(entry);
			}
		}
		return list;
	}
}
