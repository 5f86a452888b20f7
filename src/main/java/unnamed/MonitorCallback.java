package unnamed;

/**
 * Starts the detector's hold timer when the device turns face down and stops it when it turns
 * back.
 */
public final class MonitorCallback {
    private final UpsideDownDetector owner;

    public MonitorCallback(UpsideDownDetector owner) {
        this.owner = owner;
    }

    void onFaceDownChanged(boolean faceDown) {
        final AutoOffController timer = owner.sensorListener;
        if (timer == null || !owner.enabled) {
            return;
        }
        if (faceDown) {
            timer.start();
        } else {
            timer.cancel();
        }
    }
}
