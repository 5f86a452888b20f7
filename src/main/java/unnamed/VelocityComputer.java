/*
 * Reads the x or y velocity of one pointer from a VelocityTracker.
 */
package unnamed;

import android.view.VelocityTracker;

interface VelocityComputer {
    float getXVelocity(VelocityTracker velocityTracker, int pointerIndex);

    float getYVelocity(VelocityTracker velocityTracker, int pointerIndex);
}
