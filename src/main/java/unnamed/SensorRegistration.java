/*
 * Pairs a SensorManager, one sensor and its listener. The of method builds one only when the
 * device has a default sensor of the type; register and unregister then attach and detach the
 * listener at the normal rate.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * One sensor listener with its sensor, registered and unregistered together.
 */
public final class SensorRegistration {
    private final SensorManager manager;
    private final Sensor sensor;
    private final SensorEventListener listener;

    SensorRegistration(SensorManager manager, Sensor sensor, SensorEventListener listener) {
        this.manager = manager;
        this.sensor = sensor;
        this.listener = listener;
    }

    public void register() {
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister() {
        // This detaches the listener from every sensor it listens to, not only this one.
        manager.unregisterListener(listener);
    }

    /** Null when the device has no sensor of this type. */
    static SensorRegistration of(Context context, int type, SensorEventListener listener) {
        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service gives no sensor, and so a null result.
        final Sensor sensor = manager == null ? null : manager.getDefaultSensor(type);
        return sensor == null ? null : new SensorRegistration(manager, sensor, listener);
    }
}
