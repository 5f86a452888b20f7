/*
 * Single-thread executor that runs tasks one at a time and wraps each one in a
 * MeasurementExecutorTask.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor extends ThreadPoolExecutor {

    final ExecutorOwner owner;

    public SingleThreadExecutor(ExecutorOwner dvCtx) {
        // One core and one maximum thread with an unbounded queue: extra tasks wait and run in
        // submission order, and the pool never grows.
        super(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.owner = dvCtx;
        this.setThreadFactory(new ThreadFactoryHelper((byte) 0));
        // Lets even the single core thread end after one idle minute, so an idle executor keeps no
        // thread alive.
        this.allowCoreThreadTimeOut(true);
    }

    @Override
    protected final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // The executor is passed in, so each task can reach its owner.
        return new MeasurementExecutorTask(this, runnable, value);
    }
}
