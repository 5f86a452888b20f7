/*
 * Reports the foreground app from UsageStatsManager events on Lollipop and later. It also checks
 * usage-access permission and opens the screen where it is granted. queryForegroundPackage and
 * scanForPackage share a static cache of the last package and its event time. On the first query
 * the cache is seeded by scanning wider and wider time windows. Later queries read only events
 * since the cached time, and they fall back to the cache when nothing new arrived. A package seen
 * moving to the background is stored as a marker value, so callers receive null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Detect foreground running package via UsageStatsManager on Android 5.0
 * Lollipop.
 * 
 */
public final class UsageAccessHelper {

	private static boolean isAtLeastLollipop() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasUsageAccess(Context context) {
		boolean ret = false;
		if (isAtLeastLollipop()) {
			final int myUid = android.os.Process.myUid();
			// The system UID is treated as having access without checking the app op.
			if (myUid == android.os.Process.SYSTEM_UID) {
				ret = true; // running as system app
			} else {
				try {
					int mode = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, myUid,
							context.getPackageName());
					// MODE_DEFAULT leaves the decision to the permission itself, so the
					// PACKAGE_USAGE_STATS grant is checked instead. Any exception leaves the
					// result false, and so does any version before Lollipop.
					if (mode == AppOpsManager.MODE_DEFAULT) {
						ret = context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED;
					} else {
						ret = mode == AppOpsManager.MODE_ALLOWED;
					}
				} catch (Exception ex) {
				}
			}
		}
		return ret;
	}

	/**
	 * Test if system has Usage Access Settings UI.
	 */
	public static boolean canOpenUsageSettings(Context context) {
		boolean ret = false;
		if (isAtLeastLollipop()) {
			final Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
			settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The screen counts as available only when some activity resolves the intent.
			ResolveInfo resInfo = context.getPackageManager().resolveActivity(settings, 0);
			if (resInfo != null) {
				ret = true;
			}
		}
		return ret;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void openUsageAccessSettings(Context context) {
		if (isAtLeastLollipop()) {
			// Tries four targets in turn, each only when the one before throws: the usage-access
			// action, the explicit settings component, the security settings action, and the
			// explicit security settings component. If all fail, a dialog says no app was found.
			try {
				Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception ex) {
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("com.android.settings",
							"com.android.settings.Settings$UsageAccessSettingsActivity"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception ex2) {
					try {
						Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (Exception ex3) {
						try {
							Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
							intent.setComponent(new ComponentName("com.android.settings",
									"com.android.settings.Settings$SecuritySettingsActivity"));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} catch (Exception ex4) {
							new AlertDialog.Builder(context).setMessage(R.string.bl_no_app_found)
									.setPositiveButton(android.R.string.ok, null).show();
						}
					}
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static String getForegroundPackage(Context context) {
		return queryForegroundPackage(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static String queryForegroundPackage(Context context) {
		String pkg = null;
		if (isAtLeastLollipop()) {
			if (usageStats == null) {
				usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
			}

			final long now = System.currentTimeMillis();
			final UsageStatsManager usm = usageStats;

			// With an empty cache it tries the last minute, then the last day, then the last 30
			// days (2,592,000,000 ms), and stops at the first window that has a foreground event.
			if (lastPackage == null) {
				// nothing cached yet: scan progressively wider time windows
				if (!scanForPackage(usm, now - 60000, now)) {
					if (!scanForPackage(usm, now - 86400000, now)) {
						scanForPackage(usm, now - 2592000000L, now);
					}
				}
			}

			// lastEventTime stays Long.MAX_VALUE until some event is cached, and then the window
			// starts 10 seconds back. The end is 20 seconds ahead so events stamped slightly after
			// now are still included.
			long fromTime = lastEventTime < now ? lastEventTime : now - 10000;
			UsageEvents stats = null;
			try {
				stats = usageStats.queryEvents(fromTime, now + 20000);
			} catch (Throwable ex) {
			}
			long fgTime = 0;
			if (stats != null) {
				UsageEvents.Event event = new UsageEvents.Event();
				while (stats.getNextEvent(event)) {
					long ts = event.getTimeStamp();
					int type = event.getEventType();

					// fgTime starts at 0, so the first foreground event is always taken; with >=,
					// a later event at the same timestamp wins.
					if (type == UsageEvents.Event.MOVE_TO_FOREGROUND && ts >= fgTime) {
						pkg = event.getPackageName();
						fgTime = ts;
					}

					// Example: A to foreground at 100, B at 200, then B to background at 300
					// leaves the marker, and null is returned.
					if (type == UsageEvents.Event.MOVE_TO_BACKGROUND && ts >= fgTime && pkg != null
							&& pkg.equals(event.getPackageName())) {
						pkg = MOVE_TO_BG_PKG;
						fgTime = ts;
					}
				}
			}

			// A null result means no new foreground event. The cached package, possibly the
			// marker, is then reused, and the cached time is kept for the next query window.
			if (pkg != null) {
				lastPackage = pkg;
				lastEventTime = fgTime;
			} else {
				pkg = lastPackage;
			}

			if (pkg != null && pkg.equals(MOVE_TO_BG_PKG)) {
				pkg = null;
			}
		}
		return pkg;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static boolean scanForPackage(UsageStatsManager usm, long beginTime, long endTime) {
		String foreground = null;
		UsageEvents stats = null;
		try {
			stats = usm.queryEvents(beginTime, endTime);
		} catch (Throwable thr) {
		}
		if (stats != null) {
			long foregroundTimeStamp = 0;
			UsageEvents.Event event = new UsageEvents.Event();
			while (stats.getNextEvent(event)) {
				long ts = event.getTimeStamp();
				if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && ts >= foregroundTimeStamp) {
					foreground = event.getPackageName();
					foregroundTimeStamp = ts;
				}
			}
			if (foreground != null) {
				lastPackage = foreground;
				lastEventTime = foregroundTimeStamp;
				return true;
			}
		}
		return false;
	}

	/**
	 * Marker stored in place of a package that went to the background; it is turned into null
	 * before the result is returned.
	 */
	private static final String MOVE_TO_BG_PKG = "__move_to_bg__";

	private static UsageStatsManager usageStats;

	/**
	 * Long.MAX_VALUE means nothing cached yet, which makes the query window start 10 seconds
	 * before now.
	 */
	private static long lastEventTime = Long.MAX_VALUE;

	private static String lastPackage;
}
