package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Message 101, sent a moment after the open button of the watch control was released, opens the
 * app on the phone.
 */
final class ControlHandler extends Handler {
    private final SmartWidgetControl control;

    ControlHandler(SmartWidgetControl control) {
        this.control = control;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            SmartWidgetControl.launchActivity(control.context);
        }
    }
}
