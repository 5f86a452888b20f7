/*
 * Callback for touch-down and touch-move events, each returning a boolean result.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchCallback {
    boolean onTouchDown(MotionEvent e);
    boolean onTouchMove(MotionEvent e);
}
