/*
 * Runs the owning BackgroundLoader's loadInBackground off the main thread and reports the outcome
 * back to that loader. A result is delivered only while this task is still the loader's current
 * task and the loader isn't abandoned. A superseded task goes to onTaskCancelled instead. Both
 * completion paths release doneLatch in finally, so waiters wake even if a callback throws. run
 * clears running and asks the owner to execute its pending task.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

final class BackgroundLoadTask extends BackgroundTask implements Runnable {
    private final CountDownLatch doneLatch;
    boolean running;
    final BackgroundLoader owner;

    BackgroundLoadTask(BackgroundLoader owner) {
        super();
        this.doneLatch = new CountDownLatch(1);
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground() {
        return this.awaitResult();
    }

    private Object awaitResult() {
        Object result;
        try {
            result = this.owner.loadInBackground();
        }
        catch(WrappedRuntimeException e) {
            // A wrapped failure is swallowed, giving a null result, only when the future was
            // cancelled; otherwise it propagates.
            if(!this.future.isCancelled()) {
                throw e;
            }
            result = null;
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            BackgroundLoader loader = this.owner;
            if(loader.task != this) {
                loader.onTaskCancelled(this);
            }
            else if(!loader.abandoned) {
                loader.processingChange = false;
                loader.lastLoadCompleteTime = SystemClock.uptimeMillis();
                loader.task = null;
                loader.deliverResult(result);
            }
        }
        finally {
            this.doneLatch.countDown();
        }
    }

    @Override
    protected final void onCancelled() {
        try {
            this.owner.onTaskCancelled(this);
        }
        finally {
            this.doneLatch.countDown();
        }
    }

    @Override
    public final void run() {
        this.running = false;
        this.owner.executePendingTask();
    }
}
