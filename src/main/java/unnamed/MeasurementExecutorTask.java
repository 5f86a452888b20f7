/*
 * FutureTask for the single-thread executor that, on failure, hands the throwable to the owner
 * settings' uncaught exception handler when one is set, then records the failure in the future.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class MeasurementExecutorTask extends FutureTask {
	final SingleThreadExecutor owner;

	MeasurementExecutorTask(SingleThreadExecutor owner, Runnable r, Object result) {
		super(r, result);
		this.owner = owner;
	}

	@Override
	protected final void setException(Throwable throwable) {
		// The handler is read at failure time, so one set later still applies to later failures.
		Thread.UncaughtExceptionHandler handler = owner.settings.exceptionHandler;
		if (handler != null) {
			handler.uncaughtException(Thread.currentThread(), throwable);
		} else if (Log.isLoggable("GAv4", Log.ERROR)) {
			String s = String.valueOf(throwable);
			new StringBuilder(37 + s.length()).append(
					"MeasurementExecutor: job failed with ").append(s);
		}
		// Runs whether or not a handler exists, so the future completes exceptionally and get
		// throws ExecutionException.
		super.setException(throwable);
	}
}
