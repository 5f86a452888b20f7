package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Watches the accelerometer and tells its callback when the device turns face down and back.
 */
public final class MotionMonitor implements SensorEventListener {
    // Gravity along z is about -9.8 when the screen faces the ground; the two limits keep a device
    // near the edge from flipping between the states.
    private static final float FACE_DOWN_Z = -8.5f;
    private static final float FACE_UP_Z = -7f;

    /** The accelerometer registration, null on a device without one. */
    public final SensorRegistration listener;
    public boolean registered;
    boolean faceDown;
    private final MonitorCallback callback;

    public MotionMonitor(Context context, MonitorCallback callback) {
        this.callback = callback;
        listener = SensorRegistration.of(context, Sensor.TYPE_ACCELEROMETER, this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        final float z = event.values[2];
        final boolean down = z < (faceDown ? FACE_UP_Z : FACE_DOWN_Z);
        if (down != faceDown) {
            faceDown = down;
            callback.onFaceDownChanged(down);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
