/*
 * Wraps Google Play services checks so they never throw. An availability code of 0 means
 * available. Any failure in the check gives the fallback code 1. The version lookup returns the
 * installed package's version name and code, or null when the package is absent.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PlayServicesUtil {

    public static boolean isAvailable(Context context) {
        return getAvailabilityCode(context) == 0;
    }

    public static Object[] getVersionInfo(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo("com.google.android.gms", 0);
            if (pkgInfo != null) {
                // The name becomes the string "null" when it is missing, and the version code is
                // boxed as an Integer.
                return new Object[] {
                        (pkgInfo.versionName != null) ? pkgInfo.versionName : "null",
                        pkgInfo.versionCode
                };
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return null;
    }

    public static int getAvailabilityCode(Context context) {
        try {
            return ApiAvailability.getInstance().getAvailabilityCode(context);
        } catch (Throwable ignore) {
        }
        // Any Throwable, including errors from a missing library, ends up here, and isAvailable
        // then reports false.
        return 1;
    }
}
