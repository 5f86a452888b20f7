/*
 * Tells callers whether the device runs API level 24 or higher.
 */
package unnamed;

import android.os.Build;

public final class AndroidVersions {

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
