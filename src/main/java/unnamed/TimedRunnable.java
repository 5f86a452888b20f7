/*
 * A Runnable that holds a TaskHost and a timestamp; its run method does nothing.
 */
package unnamed;

final class TimedRunnable implements Runnable {
    final TaskHost host;
    final long timestamp;

    TimedRunnable(TaskHost host, long timestamp) {
        this.host = host;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
    }
}
