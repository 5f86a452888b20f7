/*
 * Lays out cells with platform Gravity: layoutCell places a measuredWidth by measuredHeight box
 * inside container according to the gravity in state, and writes the placed bounds into lp.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

final class GravityCompatImpl implements CellLayoutCallback {
    @Override
    public final int measureCell(int state, int childIndex) {
        // Clear the relative layout direction flag.
        return (state & ~0x800000);
    }

    /**
     * layoutDirection is not used here, and measureCell likewise ignores childIndex.
     */
    @Override
    public final void layoutCell(int state, int measuredWidth, int measuredHeight, Rect container, Rect lp, int layoutDirection) {
        Gravity.apply(state, measuredWidth, measuredHeight, container, lp);
    }
}
