package unnamed;

import android.app.ActivityManager;
import android.os.Build;

/**
 * System facts for the diagnostic report and the screen filter's usage access check.
 */
public final class SystemUtils {
	private SystemUtils() {
	}

	/** Total memory in bytes; 0 when the system doesn't tell it. */
	public static long getTotalMemory(ActivityManager am) {
		if (am == null || DeviceInfo2.getSdkInt() < Build.VERSION_CODES.JELLY_BEAN) {
			return 0;
		}
		final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.totalMem;
	}

	/** Usage stats (Lollipop and later) are how the app learns the app in front. */
	public static boolean isUsageStatsSupported() {
		return DeviceInfo2.getSdkInt() >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** Whether the app in front is being watched now. */
	public static boolean isActivityChangeMonitored() {
		return AppMonitor.isRunning();
	}
}
