package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The orientation of the screen as the context's configuration gives it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
