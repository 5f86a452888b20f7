/*
 * A thread that sets its own priority to 10 as it starts, then runs the given Runnable.
 */
package unnamed;

final class PriorityThread extends Thread {
    PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public final void run() {
        // Run at background thread priority.
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
