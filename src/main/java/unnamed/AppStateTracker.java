package unnamed;

import android.content.Context;

/**
 * Caches the app's signature (see ActivityNames.getSignature) for the tamper checks. The
 * application start reads it on a worker thread (StateWorkerThread).
 */
public final class AppStateTracker {
    private static final AppStateTracker tracker = new AppStateTracker();

    final Object lock = new Object();
    /** The signature, null until read. */
    volatile String instance;
    Thread worker;

    private AppStateTracker() {
    }

    public static AppStateTracker getInstance() {
        return tracker;
    }

    public String getAppSignature(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = ActivityNames.getSignature(context);
            }
            return instance;
        }
    }
}
