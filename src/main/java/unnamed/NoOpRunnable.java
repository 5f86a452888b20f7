/*
 * Runnable that keeps a TaskHost reference but does nothing when run.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
    final TaskHost host;

    public NoOpRunnable(TaskHost host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
