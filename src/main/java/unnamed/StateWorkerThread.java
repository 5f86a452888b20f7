package unnamed;

import android.content.Context;

/**
 * Reads the app's signature into the tracker off the main thread.
 */
final class StateWorkerThread extends Thread {
    private final AppStateTracker tracker;
    private final Context context;

    StateWorkerThread(AppStateTracker tracker, Context context) {
        super("state");
        this.tracker = tracker;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void run() {
        tracker.getAppSignature(context);
    }
}
