/*
 * Proximity listener that classifies each reading as NEAR or FAR, ignores repeats of the current
 * state and calls the LoadCallback's onLoaded or onFailed for the new state through a lookup
 * table. The near threshold is half the sensor's maximum range. It is held in a static field, so
 * each new instance overwrites the value that every instance uses.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final public class ProximitySensorListener implements SensorEventListener {
    final private SensorManager sensorManager;
    private final Sensor sensor;
    final LoadCallback callback;
    private boolean registered;
    private final float maxRange;
    int lastState;
    private static float nearThreshold;
    static {
        ProximitySensorListener.nearThreshold = 2f;
    }

    public ProximitySensorListener(SensorManager sensorManager, Sensor sensor, LoadCallback callback) {
        super();
        this.sensorManager = sensorManager;
        this.sensor = sensor;
        this.maxRange = sensor.getMaximumRange();
        // For example, a maximum range of 5 gives a threshold of 2.5, while a range of 0 gives 0,
        // which falls back to 2.
        ProximitySensorListener.nearThreshold = maxRange / 2f;
        if(ProximitySensorListener.nearThreshold <= 0f) {
            ProximitySensorListener.nearThreshold = 2f;
        }
        this.callback = callback;
        this.lastState = ProximityState.FAR;
        this.registered = false;
        return;
    }

    @Override
    final public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }

    @Override
    final public void onSensorChanged(SensorEvent event) {
        if((event.values != null) && (event.values.length != 0)) {
            float distance = event.values[0];
            // NEAR needs a distance at or below the threshold and not equal to the maximum range.
            // With range 5, a reading of 1 is NEAR, while 3 or 5 is FAR.
            int state = !(distance > ProximitySensorListener.nearThreshold) && distance != this.maxRange ? ProximityState.NEAR : ProximityState.FAR;
            // lastState is compared and updated under the lock so a repeated state is dropped; if
            // the new state is FAR while registered, the listener is unregistered. Callbacks run
            // after the lock is released.
            synchronized (this) {
                if(state == this.lastState) {
                    return;
                }
                this.lastState = state;
                if((this.registered) && (this.lastState == ProximityState.FAR)) {
                    this.unregister();
                }
            }
            // The state value is translated to its case through the generated switch table
            switch(ProximitySwitchMap.cases[state - 1]) {
                case 1:
                    this.callback.onLoaded();
                    break;
                case 2:
                    this.callback.onFailed();
                    break;
                default:
                    break;
            }
        }
    }

    final public synchronized void register() {
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.registered = false;
        return;
    }

    final void unregister() {
        this.sensorManager.unregisterListener(this);
        this.registered = false;
        return;
    }
}
