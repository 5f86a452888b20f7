package unnamed;

import android.content.Context;

/**
 * Told when the device has been lying face down for the auto screen-off time.
 */
public interface UpsideDownListener {
    /**
     * @param lockAction  to run once the screen was locked
     * @param holdTimeMs  how long the device has been face down
     * @param triggerLux  the last light reading, or -1 when the light sensor is not used
     */
    void onUpsideDownDetected(Context context, LockAction lockAction, long holdTimeMs, float triggerLux);
}
