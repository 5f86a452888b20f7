package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * The auto screen-off's sensor option: while the proximity sensor is covered, the detector's
 * timer runs (AutoOffLoadCallback).
 */
public final class LightMonitor {
    /** The proximity sensor listener, null on a device without one. */
    public final ProximitySensorListener listener;
    public boolean registered;

    public LightMonitor(UpsideDownDetector owner) {
        final SensorManager manager = (SensorManager) owner.context.getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        listener = sensor == null ? null
                : new ProximitySensorListener(manager, sensor, new AutoOffLoadCallback(owner.sensorListener));
    }
}
