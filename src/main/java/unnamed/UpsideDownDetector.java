package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Auto screen-off: while the screen is on, turns it off when the device lies face down (see
 * MainRecv.startMonitors, which fills and starts it, and restart, which stops it).
 */
public final class UpsideDownDetector implements LockAction {
    public boolean enabled;
    public Context context;
    public UpsideDownListener listener;
    public AutoOffController sensorListener;
    public LightMonitor lightMonitor;
    public OrientationMonitor orientationMonitor;
    public MotionMonitor motionMonitor;
    /** How the device was last held, in degrees; -1 when unknown. */
    public int lastOrientation = -1;

    public static boolean isSupported(Context context) {
        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /**
     * Stops watching. The proximity and orientation monitors are dropped, so the next start creates
     * them again as the settings now say.
     */
    public void restart() {
        enabled = false;
        if (sensorListener != null) {
            sensorListener.cancel();
        }
        if (motionMonitor != null) {
            if (motionMonitor.registered) {
                motionMonitor.listener.unregister();
                motionMonitor.registered = false;
            }
            motionMonitor.faceDown = false;
        }
        if (lightMonitor != null && lightMonitor.registered) {
            lightMonitor.listener.unregister();
        }
        lightMonitor = null;
        if (orientationMonitor != null) {
            orientationMonitor.disable();
            orientationMonitor = null;
        }
    }

    /** The screen was locked: stop until the screen is on again. */
    @Override
    public void execute() {
        restart();
    }
}
