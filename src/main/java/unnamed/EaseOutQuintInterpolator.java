/*
 * Ease-out curve computing (t - 1)^5 + 1: it maps 0 to 0 and 1 to 1, rising fast then slowing;
 * e.g. 0.5 gives 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float f_delta) {
        return ((f_delta - 1) *
                (f_delta - 1) *
                (f_delta - 1) *
                (f_delta - 1) *
                (f_delta - 1) + 1);
    }
}
