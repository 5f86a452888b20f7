package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Runs on the parent once it is laid out and widens the small view's touch area by 8dp on each
 * side through a TouchDelegate on the parent.
 */
public final class PostToParentTask implements Runnable {
    final Activity activity;
    final View view;
    final View parent;

    public PostToParentTask(Activity activity, View view, View parent) {
        this.activity = activity;
        this.view = view;
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (BaseActivity.isDestroyedCompat(activity)) {
            return;
        }
        final Rect r = new Rect();
        view.getHitRect(r);
        final int extra = CrashReportingInitializer.dpToPxRounded(8.0f);
        r.inset(-extra, -extra);
        parent.setTouchDelegate(new TouchDelegate(r, view));
    }
}
