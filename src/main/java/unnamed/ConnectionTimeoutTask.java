/*
 * Runnable that installs a service on the tracker if it has not yet connected, then restarts the
 * inactivity timer and notifies the dispatcher.
 */
package unnamed;

final class ConnectionTimeoutTask implements Runnable {
    final TrackerConnection owner;
    final TrackerService connection;

    @Override
    public final void run() {
        // If the tracker connected in the meantime, this run does nothing.
        if (!owner.tracker.isConnected()) {
            owner.tracker.logVerbose("Connected to service after a timeout");
            AnalyticsTracker tracker = owner.tracker;
            TrackerService newConnection = this.connection;
            // The steps below must run on the worker thread.
            ThreadUtils.checkWorkerThread();
            tracker.service = newConnection;
            tracker.resetInactivityTimer();
            tracker.backend.getDispatcher().onServiceConnected();
        }
    }

    ConnectionTimeoutTask(TrackerConnection owner, TrackerService connection) {
        this.owner = owner;
        this.connection = connection;
    }
}
