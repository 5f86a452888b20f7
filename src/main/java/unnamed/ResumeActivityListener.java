/*
 * On every activity resume, marks the shared host as resumed and, when a restart is pending,
 * submits a RunnableDelegate that wraps this listener to the host's executor.
 */
package unnamed;

import android.app.Activity;

final class ResumeActivityListener extends ActivityCallback {
    final ServiceHost appState;

    ResumeActivityListener(ServiceHost serviceHost) {
        this.appState = serviceHost;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.appState.resumed.set(true);
        if (this.appState.pendingRestart.get()) {
            this.appState.executor.submit(new RunnableDelegate(this));
        }
    }
}
