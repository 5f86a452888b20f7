/*
 * Checks and lists the app's permissions. hasPermissions decides each permission by its kind:
 * WRITE_SETTINGS and SYSTEM_ALERT_WINDOW must be requested in the manifest and, from API 23,
 * allowed through Settings; PACKAGE_USAGE_STATS goes to UsageAccessHelper; others use
 * checkPermission or, for apps targeting below 23 on API 23 and up, the app-op mapped from the
 * permission. getAppPermissions reads the requested list from PackageManager, keeps the dangerous
 * and special ones, and builds a PermissionEntry for each with its label and current grant state
 * from hasPermissions.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.AppOpsManagerCompat;

import java.util.ArrayList;
import java.util.Locale;

public final class PermissionUtils {
    /**
     * True when targetSdkVersion is 23 or more; a missing ApplicationInfo counts as target 0, so
     * the result is false.
     */
    public static boolean targetsMarshmallow(Context context) {
        int targetSdkVersion;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            targetSdkVersion = applicationInfo.targetSdkVersion;
        } else {
            targetSdkVersion = 0;
        }
        if (targetSdkVersion >= 23) {
            return true;
        }
        return false;
    }

    /**
     * True when every given permission is held. Special permissions use their own checks instead
     * of checkPermission.
     */
    public static synchronized boolean hasPermissions(Context context, String... permissions) {
        boolean z;
        z = true;
        // z starts true, so an empty list returns true; the loop stops at the first permission
        // found missing, so z is true whenever an iteration begins.
        for (int i = 0; i < permissions.length; i++) {
            String str = permissions[i];
            if (str.equals("android.permission.WRITE_SETTINGS")) {
                String[] requestedPermissions = getRequestedPermissions(context);
                if (requestedPermissions != null && containsString(requestedPermissions, "android.permission.WRITE_SETTINGS")) {
                    // Below API 23 a requested WRITE_SETTINGS leaves z unchanged, which is true,
                    // so it counts as held.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!Settings.System.canWrite(context)) {
                            z = false;
                        } else {
                            z = true;
                        }
                    }
                } else {
                    z = false;
                }
            } else if (str.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                String[] requestedPermissions2 = getRequestedPermissions(context);
                if (requestedPermissions2 == null || !containsString(requestedPermissions2, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    z = false;
                } else if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                    z = false;
                }
            } else if (!str.equals("android.permission.PACKAGE_USAGE_STATS")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Apps targeting 23 or more use run-time grants, so checkPermission is enough;
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (targetsMarshmallow(context)) {
                        z = context.checkPermission(str, Process.myPid(), Process.myUid()) == 0;
                    } else {
                        // For older targets the permission is mapped to an app-op and that op's
                        // mode is checked; 0 is AppOpsManager.MODE_ALLOWED.
                        String opFromPermission = Build.VERSION.SDK_INT < 23 ? null : AppOpsManagerCompat.permissionToOp(str);
                        if (opFromPermission != null) {
                            z = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                                    .checkOpNoThrow(opFromPermission, Process.myUid(), context.getPackageName()) == 0;
                        } else {
                            // A permission with no matching app-op falls back to checkPermission.
                            z = context.checkPermission(str, Process.myPid(), Process.myUid()) == 0;
                        }
                    }
                } else {
                    z = context.checkPermission(str, Process.myPid(), Process.myUid()) == 0;
                }
            } else if (!UsageAccessHelper.hasUsageAccess(context)) {
                z = false;
            }
            if (!z) {
                z = false;
                break;
            }
        }
        return z;
    }

    /**
     * The requested permissions that the user grants at run time: the dangerous ones and the
     * special WRITE_SETTINGS, SYSTEM_ALERT_WINDOW and PACKAGE_USAGE_STATS, each with its label and
     * whether it is granted now.
     */
    public static ArrayList<PermissionEntry> getAppPermissions(Context context) {
        ArrayList<PermissionEntry> list = new ArrayList<PermissionEntry>();
        String[] requested = getRequestedPermissions(context);
        if (requested != null) {
            PackageManager pm = context.getPackageManager();
            for (String permission : requested) {
                boolean special = permission.equals("android.permission.WRITE_SETTINGS")
                        || permission.equals("android.permission.SYSTEM_ALERT_WINDOW")
                        || permission.equals("android.permission.PACKAGE_USAGE_STATS");
                if (!special) {
                    try {
                        // Only the base protection level is compared, so dangerous permissions
                        // with extra flags still pass; normal, signature and unknown permissions
                        // are skipped.
                        int level = pm.getPermissionInfo(permission, 0).protectionLevel;
                        if ((level & PermissionInfo.PROTECTION_MASK_BASE) != PermissionInfo.PROTECTION_DANGEROUS) {
                            continue;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                }
                PermissionEntry entry = new PermissionEntry();
                entry.permission = permission;
                entry.label = getPermissionLabel(pm, permission);
                // The grant state comes from hasPermissions called with just this one permission.
                entry.granted = hasPermissions(context, permission);
                list.add(entry);
            }
        }
        return list;
    }

    public static String getPermissionLabel(PackageManager packageManager, String permission) {
        try {
            String obj = packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString();
            // Capitalises the first character in the default locale, e.g. "read contacts" becomes
            // "Read contacts"; any failure, including an empty label where substring throws,
            // returns the raw permission name.
            return obj.substring(0, 1).toUpperCase(Locale.getDefault()) + obj.substring(1);
        } catch (Exception e) {
            return permission;
        }
    }

    /**
     * A null array gives false; value must not be null because equals is called on it.
     */
    private static boolean containsString(String[] array, String value) {
        if (array != null) {
            for (String candidate : array) {
                if (value.equals(candidate)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String[] getRequestedPermissions(Context context) {
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Returns null rather than an empty array, and also when the lookup throws, so callers
            // only test for null.
            if (!(packageInfo == null || packageInfo.requestedPermissions == null || packageInfo.requestedPermissions.length <= 0)) {
                return packageInfo.requestedPermissions;
            }
        } catch (Throwable th) {
        }
        return null;
    }
}
