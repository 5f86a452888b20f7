/*
 * Abstracts reading a float axis value from a MotionEvent for an integer argument n.
 */
package unnamed;

import android.view.MotionEvent;

interface MotionAxisGetter {
    float getAxisValue(final MotionEvent motionEvent, final int n);
}
