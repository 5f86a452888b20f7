/*
 * Runnable that calls refresh on the appState of the ResumeActivityListener it was given.
 */
package unnamed;

final class RunnableDelegate implements Runnable {

    RunnableDelegate(ResumeActivityListener resumeActivityListener) {
        this.target = resumeActivityListener;
    }

    @Override
    public final void run() {
        this.target.appState.refresh();
    }

    final ResumeActivityListener target;

}
