/*
 * Reports whether the device is a watch: true only at API 20 or later with the watch system
 * feature. The first answer is cached in a static field, so later calls ignore the context they
 * are given.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

public final class WatchDetector {
    private static Boolean cachedWatch;
    public static Boolean watchFlag;
    public static Boolean wearFlag;
    public WatchDetector() {
        super();
        return;
    }

    @TargetApi(value=20) public static boolean isWatch(Context context) {
        if(WatchDetector.cachedWatch == null) {
            boolean watch = DeviceInfo2.isAtLeast(20) && (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"));
            WatchDetector.cachedWatch = Boolean.valueOf(watch);
        }
        return WatchDetector.cachedWatch.booleanValue();
    }
}
