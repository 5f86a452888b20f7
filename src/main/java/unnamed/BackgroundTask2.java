/*
 * Base class for work that runs off the main thread. The constructor wraps this instance in a
 * TaskWorker and a TaskFuture. Subclasses supply doInBackground. A result is posted to a
 * main-thread handler as a MethodCall message, and finish then runs onCancelled or onPostExecute
 * depending on the cancelled flag. Two shared executors are provided: a bounded thread pool and a
 * serial executor, which is the default.
 */
package unnamed;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask2 {

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors, the core size is 5 and the maximum is 9.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final ThreadFactory THREAD_FACTORY = new BackgroundThreadFactory();
	/**
	 * The pool adds threads above the core size only once these 128 queue slots are full. A task
	 * arriving when the queue is full and the maximum is reached is rejected.
	 */
	private static final BlockingQueue POOL_WORK_QUEUE = new LinkedBlockingQueue(128);

	/**
	 * An {@link Executor} that can be used to execute tasks in parallel.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS,
			POOL_WORK_QUEUE, THREAD_FACTORY);

	/**
	 * The default {@link Executor}.
	 */
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor((byte) 0);

	private static final int MESSAGE_POST_RESULT = 0x1;

	public final WorkerCallable worker;
	private static final MainHandler MAIN_HANDLER = new MainHandler();

	private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

	public volatile int status = ErrorCode.PENDING;
	
	public final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	public final FutureTask future;

	public abstract Object doInBackground();

	public void onPostExecute() {}
	protected static void onRelease() {}
	
	public void onCancelled() {}
    
    /**
     * The flag is set before cancelling the future, so finish reports cancellation even if the
     * future had already completed. Passing true interrupts a running worker thread.
     */
    public final boolean cancel() {
		cancelled.set(true);
		return future.cancel(true);
	}

    public void onPreExecute() {
    }
	
	public BackgroundTask2() {
		worker = new TaskWorker(this);

		future = new TaskFuture(this, worker);
	}

	/**
	 * Exactly one of the two callbacks runs. status becomes FINISHED only after it returns.
	 */
	static void finish(BackgroundTask2 task) {
		if (task.cancelled.get()) {
			task.onCancelled();
		} else {
			task.onPostExecute();
		}
		task.status = ErrorCode.FINISHED;
	}

	/**
	 * Posts only while taskInvoked is still false, so no result is posted after that flag has been
	 * set.
	 */
	static void postResultIfNotInvoked(BackgroundTask2 task, Object result) {
		if (!task.taskInvoked.get()) {
			task.postResult(result);
		}
	}

	/**
	 * Returns the result unchanged so that a caller can pass it straight through.
	 */
	final Object postResult(Object result) {
		Message message = MAIN_HANDLER.obtainMessage(MESSAGE_POST_RESULT,
				new MethodCall(this, result));
		message.sendToTarget();
		return result;
	}
}
