package unnamed;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Implementation that executes all submitted actions serially, one complete Runnable at a time.
 * 
 */
final class SerialExecutor implements Executor {

	/** Wrapped Runnable currently being executed. */
	Runnable activeTask;

	/** Queue of Runnables waiting to be executed. */
	final ArrayDeque queue = new ArrayDeque();

	private SerialExecutor() {}

	SerialExecutor(byte b) {
		this();
	}

	@Override
	public final synchronized void execute(Runnable task) {
		// The task is queued even when nothing is running, so scheduleNext always finds at least
		// this one.
		queue.addLast(new GuardedRunnable(this, task));

		// If there is not a currently active Runnable, then execute this
		// immediately.
		if (activeTask == null) {
			scheduleNext();
		}
	}

	/**
	 * Execute the next Runnable on the queue (if any) using the thread pool.
	 */
	protected final synchronized void scheduleNext() {
		// Both methods hold the lock, so two tasks cannot both start while activeTask is null.
		activeTask = (Runnable) queue.pollFirst();

		if (activeTask != null) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(activeTask);
		}
	}

}
