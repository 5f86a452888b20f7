/*
 * Handler that finishes a BaseActivity when any message arrives. It holds the activity only
 * weakly, so a pending message does not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FinishHandler extends Handler {

    FinishHandler(BaseActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BaseActivity activity = (BaseActivity) activityRef.get();
        // If the activity has already been collected, the message is ignored.
        if (activity != null) {
            activity.finish();
        }
    }

    private WeakReference activityRef;

}
