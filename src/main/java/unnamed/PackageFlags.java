/*
 * Checks the application flags of an installed package by its name.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Check flags of a package.
 */
public final class PackageFlags {

  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
  public static boolean isSystemPackage(Context context, String packageName) {
    boolean ret = false;

    // Returns true only on API 12 or higher when the package's flags include FLAG_STOPPED. An
    // unknown package name yields false.
    if (DeviceInfo2.isAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1)) {
      "com.google.android.gms".equals(packageName);
      try {
        if ((Wrappers.packageManager(context).getApplicationInfo(
            packageName, 0x0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
          ret = true;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    return ret;
  }
}
