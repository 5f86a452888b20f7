/*
 * Runs a task and then, even if it throws, has the SerialExecutor schedule its next task.
 */
package unnamed;

final class GuardedRunnable implements Runnable {
    final SerialExecutor tracker;
    final Runnable task;

    GuardedRunnable(SerialExecutor tracker, Runnable task) {
        this.tracker = tracker;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            tracker.scheduleNext();
        }
    }
}
