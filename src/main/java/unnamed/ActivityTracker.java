package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's activities that are created and not yet destroyed.
 */
final class ActivityTracker {
    private static final ArrayList<Activity> activities = new ArrayList<Activity>();

    private ActivityTracker() {
    }

    static synchronized void track(Activity activity) {
        activities.add(activity);
    }

    static synchronized void untrack(Activity activity) {
        activities.remove(activity);
    }
}
