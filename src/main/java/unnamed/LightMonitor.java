package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the last light sensor reading, so the screen is turned off only while the sensor is
 * covered.
 */
public final class LightMonitor implements SensorEventListener {
    /** A reading above this many lux means the sensor is not covered. */
    static final float DARK_LUX = 10f;

    /** The light sensor registration, null on a device without one. */
    public final SensorRegistration listener;
    public boolean registered;
    /** The last reading in lux, -1 before the first. */
    float lux = -1f;

    public LightMonitor(Context context) {
        listener = SensorRegistration.of(context, Sensor.TYPE_LIGHT, this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values != null && event.values.length > 0) {
            lux = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
