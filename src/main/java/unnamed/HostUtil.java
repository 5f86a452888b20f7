package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * The framework's destroyed state of an activity; BaseActivity.isDestroyedCompat adds its own flag
 * and the null check.
 */
final class HostUtil {
    private HostUtil() {
    }

    /**
     * Only an activity can be destroyed; before API 17 the framework does not report it.
     */
    static boolean isDestroyed(Context context) {
        return context instanceof Activity && Build.VERSION.SDK_INT >= 17
                && ((Activity) context).isDestroyed();
    }
}
