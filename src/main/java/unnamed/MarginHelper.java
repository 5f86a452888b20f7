/*
 * Static facade that picks a margin strategy once, when the class loads: RtlMarginAccessor on API
 * 17 and later, MarginImplLegacy before that. Both getters delegate to it.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginHelper {
    static MarginCalculator impl;

    static {
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new RtlMarginAccessor();
        } else {
            impl = new MarginImplLegacy();
        }
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams p) {
        return impl.getStartMargin(p);
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams p) {
        return impl.getEndMargin(p);
    }
}
