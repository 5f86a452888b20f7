/*
 * Locks the screen when the device is found upside down. It skips the lock when device admin is
 * inactive, a call is active, or the optional landscape check sees a landscape angle. After a
 * successful lock it runs the lock action and logs lux and hold time.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

public final class UpsideDownLocker implements UpsideDownListener {
    private UpsideDownLocker() {
    }

    public UpsideDownLocker(byte anotherConstructorMask) {
        this();
    }

    @Override
    public void onUpsideDownDetected(Context context, LockAction lockAction, long holdTimeMs, float triggerLux) {
        if (!ScreenLockDeviceAdminRecv2.isAdminActive2(context)) {
            return;
        }

        if (CallMonitor.isInCall()) {
            Logger.log(context, "upside down, in call");
            return;
        }

        if (PrefWnd.isAutoScreenOffLandscape(context)) {
            final AppContext appContext = AppContext.getInstance();
            int angle = appContext.getUpsideDownDetector().lastOrientation;

            // round to the nearest multiple of 90 degrees
            if (angle != -1) {
                // Adding 45 before integer division rounds the angle. 100 becomes 90 and is
                // skipped as landscape, 200 becomes 180 and 350 becomes 360, which both lock, and
                // -1 stays -1.
                angle += 45;
                angle /= 90;
                angle *= 90;
            }

            if (angle == 90 || angle == 270) {
                Logger.log(context, "upside down, in landscape");
                return;
            }
        }

        if (ScreenLockDeviceAdminRecv2.lockScreen(context, false, false)) {
            lockAction.execute();
            Logger.log(context, String.format("upside down, lock scr, lux:%.1f, time:%.1fs", triggerLux,
                    holdTimeMs / 1000f));
        }
    }
}
