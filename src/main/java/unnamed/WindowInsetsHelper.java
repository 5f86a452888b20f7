/*
 * Casts the object to WindowInsets and returns its isConsumed flag.
 */
package unnamed;

import android.view.WindowInsets;

final class WindowInsetsHelper extends WindowInsetsOps {

    @Override
    public final boolean isConsumed2(Object insets) {
        return ((WindowInsets) insets).isConsumed();
    }

}
