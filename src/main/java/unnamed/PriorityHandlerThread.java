/*
 * Handler thread whose looper runs at a raised scheduling priority.
 */
package unnamed;

import android.os.HandlerThread;

public final class PriorityHandlerThread extends HandlerThread {
	
    private final int priority;
	
    public PriorityHandlerThread(final String name) {
        super(name);
        this.priority = -16;
    }
	
    @Override
    public final void run() {
        // Set here because the call changes the calling thread, which is this one, before the loop
        // starts.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
