// Stand-in for the Sony SmartExtension library: a control extension for hosts that take a whole
// image as the display (SmartWatch): resume, pause, touch and destroy callbacks.
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ControlBase extends SmartControlBase {
    protected ControlBase(Context context, String hostAppPackageName) {
        super(context, hostAppPackageName);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onTouchEvent(TouchEvent event) {
    }

    protected final void sendIntent(Intent intent) {
        sendToHost(intent);
    }

    protected boolean isSupported() {
        return hasVibrator();
    }

    protected final void beginOpenPress() {
        startVibrator();
    }

    protected final void endOpenPress() {
        stopVibrator();
    }

    /** Asks the host to end the control. */
    protected final void release() {
        stopRequest();
    }

    @Override
    final void onHostIntent(Intent intent) {
        String action = intent.getAction();
        if (RESUME.equals(action)) {
            onResume();
        } else if (PAUSE.equals(action)) {
            onPause();
        } else if (SmartExtServiceBase.CONTROL_STOP.equals(action)) {
            onDestroy();
        } else if (TOUCH_EVENT.equals(action)) {
            onTouchEvent(new TouchEvent(intent.getIntExtra("action", 0), intent.getLongExtra("timestamp", 0),
                    intent.getIntExtra("x_pos", 0), intent.getIntExtra("y_pos", 0)));
        }
    }
}
