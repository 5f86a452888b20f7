package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Records how the device was held, in degrees, into the detector's lastOrientation. While it lies
 * flat the orientation is unknown, so the one from before it was put down is kept.
 */
public final class OrientationMonitor extends OrientationEventListener {
    private final UpsideDownDetector owner;

    public OrientationMonitor(UpsideDownDetector owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            owner.lastOrientation = orientation;
        }
    }
}
