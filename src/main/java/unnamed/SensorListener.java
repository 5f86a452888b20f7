package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * The detector's hold timer: once the device has been face down for the auto screen-off time (and,
 * when the light sensor is used, the sensor is covered), the detector's listener is told.
 */
public final class SensorListener implements Runnable {
    /** How often a face-down device is checked again while its light sensor is not covered. */
    private static final long RECHECK_MS = 500L;

    private final UpsideDownDetector owner;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Uptime when the device turned face down, 0 when it is not. */
    private long downSince;

    public SensorListener(UpsideDownDetector owner) {
        this.owner = owner;
    }

    void start() {
        if (downSince == 0L) {
            downSince = SystemClock.uptimeMillis();
            handler.postDelayed(this, PrefWnd.getAutoScreenOffTime(owner.context));
        }
    }

    void cancel() {
        downSince = 0L;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        final UpsideDownListener listener = owner.listener;
        if (!owner.enabled || downSince == 0L || listener == null) {
            return;
        }
        float lux = -1f;
        final LightMonitor light = owner.lightMonitor;
        if (light != null) {
            lux = light.lux;
            if (lux > LightMonitor.DARK_LUX) {
                handler.postDelayed(this, RECHECK_MS);
                return;
            }
        }
        final long held = SystemClock.uptimeMillis() - downSince;
        downSince = 0L;
        listener.onUpsideDownDetected(owner.context, owner, held, lux);
    }
}
