/*
 * Static helpers that read device state: display rotation, the external files directory, mobile
 * and total network byte counts from TrafficStats, and whether a package is installed on external
 * storage. A lazily created singleton is also provided.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.view.Display;

import java.io.File;

@TargetApi(8)
public class DeviceInfo {
	private DeviceInfo() {
	}

	private static DeviceInfo instance;

	public static DeviceInfo getInstance() {
		// The outer check skips the lock once the instance exists, and the inner one keeps two
		// racing threads from both creating it.
		if (instance == null) {
			synchronized (DeviceInfo.class) {
				if (instance == null)
					instance = new DeviceInfo();
			}
		}
		return instance;
	}

	public static int getDisplayRotation(Display display) {
		return display.getRotation();
	}

	public static File getExternalFilesDirectory(Context context, String type) {
		return context.getExternalFilesDir(type);
	}

	public static long getMobileTxBytes() {
		long bytes = 0;
		// Any Throwable from TrafficStats yields 0, so a failure looks the same as no traffic; the
		// three counters below follow the same rule.
		try {
			bytes = TrafficStats.getMobileTxBytes();
		} catch (Throwable e) {
		}
		return bytes;
	}

	public static long getMobileRxBytes() {
		long bytes = 0;
		try {
			bytes = TrafficStats.getMobileRxBytes();
		} catch (Throwable e) {
		}
		return bytes;
	}

	public static long getTotalTxBytes() {
		long bytes = 0;
		try {
			bytes = TrafficStats.getTotalTxBytes();
		} catch (Throwable e) {
		}
		return bytes;
	}

	public static long getTotalRxBytes() {
		long bytes = 0;
		try {
			bytes = TrafficStats.getTotalRxBytes();
		} catch (Throwable e) {
		}
		return bytes;
	}

	public static boolean isInstalledOnExternalStorage(Context appContext,
			String packageName) {
		PackageManager pm = appContext.getPackageManager();

		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);

			// A package counts as external only if its FLAG_EXTERNAL_STORAGE bit is set; an
			// unknown package name returns false instead of throwing.
			if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException ex) {
			return false;
		}
		return false;
	}
}
