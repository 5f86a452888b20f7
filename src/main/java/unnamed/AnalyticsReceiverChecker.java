/*
 * Reports whether the analytics receiver class is enabled for the app, asking ClassChecker on the
 * first call and caching the answer in a static Boolean for later calls; context must be non-null.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsReceiverChecker {
    static Boolean cachedEnabled = null;
    static Object lock = new Object();

    public static boolean isAnalyticsReceiverEnabled(Context context) {
        boolean isClassEnabled;
        Preconditions.checkNotNull(context);
        if (cachedEnabled != null) {
            isClassEnabled = cachedEnabled.booleanValue();
        } else {
            isClassEnabled = ClassChecker.isClassEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
            cachedEnabled = Boolean.valueOf(isClassEnabled);
        }
        return isClassEnabled;
    }
}
