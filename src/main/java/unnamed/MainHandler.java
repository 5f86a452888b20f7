/*
 * Handler on the main looper that expects a PendingCall in msg.obj. Code 1 dispatches the call's
 * first argument to its method, code 2 flushes BackgroundTask, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        PendingCall pending = (PendingCall) msg.obj;

        switch (msg.what) {
            case 1:
                pending.method.dispatch(pending.args[0]);
                break;
            case 2:
                BackgroundTask.flush();
        }
    }
}
