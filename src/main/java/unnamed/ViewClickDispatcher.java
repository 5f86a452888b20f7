/*
 * Chooses a click handler once, when the class loads, by API level (12 and up, or older), then
 * forwards every view to it.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class ViewClickDispatcher {
    private static ViewClickListener platformImpl;

    public static void apply(View view) {
        platformImpl.onClick(view);
    }

    static {
        if (Build.VERSION.SDK_INT >= 12) {
            platformImpl = new ViewClickListenerApi12();
        } else {
            platformImpl = new ViewClickListenerLegacy();
        }

    }
}
