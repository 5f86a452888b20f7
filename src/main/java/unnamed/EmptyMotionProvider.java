/*
 * Axis getter that reports 0 for every axis of every event.
 */
package unnamed;

import android.view.MotionEvent;

class EmptyMotionProvider implements MotionAxisGetter {
    @Override
    public float getAxisValue(MotionEvent motionEvent, int axis) {
        return 0.0f;
    }
}
