/*
 * Wraps an ExecutorService. submitRunnable and submitCallable wrap each task in SafeRunnable or
 * SafeCallable and return its Future. awaitResult submits a task and blocks for the result. Each
 * failure caught here is logged through LibraryLog and turns into a null result.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public TaskExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    final Object awaitResult(Callable callable) {
        Object result = null;
        try {
            // On the main thread the wait is capped at 4 seconds, so a slow task yields null
            // there; other threads wait without limit.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                result = this.executor.submit(callable).get(4L, TimeUnit.SECONDS);
            } else {
                result = this.executor.submit(callable).get();
            }
        } catch (RejectedExecutionException e) {
            LibraryLog.log();
            return result;
        } catch (Exception e) {
            LibraryLog.log();
            return result;
        }
        return result;
    }

    public final Future submitRunnable(Runnable runnable) {
        // A null Future means the executor refused the task, as happens after shutdown.
        Future future = null;
        try {
            future = this.executor.submit(new SafeRunnable(this, runnable));
        } catch (RejectedExecutionException e) {
            LibraryLog.log();
            return future;
        }
        return future;
    }

    public final Future submitCallable(Callable callable) {
        Future future = null;
        try {
            future = this.executor.submit(new SafeCallable(this, callable));
        } catch (RejectedExecutionException e) {
            LibraryLog.log();
            return future;
        }
        return future;
    }

    private final ExecutorService executor;

}
