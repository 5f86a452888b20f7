/*
 * Picks one screen-size provider when the class loads and forwards every dp query to it.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

public final class ResourcesHelper {

    private static ScreenDpProvider impl;

    static {
        // Chosen once by API level: 17 and up, 13 to 16, or older; the choice never changes
        // afterwards.
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new ScreenDpMetricsApi17();
        } else if (Build.VERSION.SDK_INT >= 13) {
            impl = new ScreenDpMetrics();
        } else {
            impl = new ScreenDpMetricsLegacy();
        }
    }

    /**
     * Each getter passes its Resources straight to the provider chosen at class load.
     */
    public static int getScreenHeightDp(Resources resources) {
        return impl.getScreenHeightDp(resources);
    }

    public static int getScreenWidthDp(Resources resources) {
        return impl.getScreenWidthDp(resources);
    }

    public static int getSmallestScreenWidthDp(Resources resources) {
        return impl.getSmallestScreenWidthDp(resources);
    }
}
