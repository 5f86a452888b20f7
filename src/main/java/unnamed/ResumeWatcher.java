/*
 * IActivityWatcher stub. On each activity resume it removes any pending message 100 from the
 * handler and queues a new one delayed by WidgetRefresher.DELAY_MS, so a burst of resumes leaves
 * just one. Closing system dialogs is ignored, and a null handler ignores resumes too.
 */
package unnamed;

import android.app.IActivityWatcher;
import android.os.Handler;

final class ResumeWatcher extends IActivityWatcher.Stub {

    private Handler handler;

    ResumeWatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void activityResuming(int i) {
        if (handler != null) {
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, WidgetRefresher.DELAY_MS);
        }
    }

    @Override
    public final void closingSystemDialogs(String s) {}
}
