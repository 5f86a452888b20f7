package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class ActivityLifecycleRegistrar {
    private final Application application;
    public LifecycleTracker lifecycleTracker;

    public ActivityLifecycleRegistrar(Context context) {
        application = (Application) context.getApplicationContext();
        // Activity lifecycle callbacks exist from API 14; below that the tracker stays null.
        if (Build.VERSION.SDK_INT >= 14) {
            lifecycleTracker = new LifecycleTracker(application);
        }
    }

    /**
     * Returns true only when a forwarder was actually registered with the application.
     */
    public final boolean register(ActivityCallback callback) {
        boolean eventRegistered;
        if (lifecycleTracker != null) {
            LifecycleTracker tracker = lifecycleTracker;
            eventRegistered = false;
            if (tracker.application != null) {
                ActivityLifecycleForwarder forwarder = new ActivityLifecycleForwarder(tracker, callback);
                tracker.application.registerActivityLifecycleCallbacks(forwarder);
                // The forwarder is also kept in the tracker's list next to the platform
                // registration.
                tracker.callbacks.add(forwarder);
                eventRegistered = true;
            }
        } else {
            eventRegistered = false;
        }
        return eventRegistered;
    }
}
