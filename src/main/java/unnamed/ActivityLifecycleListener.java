/*
 * Relays start, resume, pause and stop events to the tracker and drives a delayed task on the
 * shared scheduler. A pause schedules the task 5000 ms out, and a resume cancels it if it is still
 * pending. The pausePending flag stops repeated pauses from scheduling twice, and pendingFuture
 * holds the one future that both callbacks share.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Forwards activity lifecycle events to the tracker and schedules the delayed task while paused.
 */
final class ActivityLifecycleListener extends ActivityLifecycleAdapter {
	private final BackgroundScheduler delayedTask;
	private final LifecycleTracker tracker;

	public ActivityLifecycleListener(final LifecycleTracker tracker, final BackgroundScheduler scheduler) {
		this.tracker = tracker;
		this.delayedTask = scheduler;
	}

	@Override
	public final void onActivityCreated(final Activity activity) {}

	@Override
	public final void onActivityStarted(final Activity activity) {
		tracker.onLifecycleEvent(activity, LifecycleEvent.START);
	}

	@Override
	public final void onActivityResumed(final Activity activity) {
		tracker.onLifecycleEvent(activity, LifecycleEvent.RESUME);
		// Clearing the flag lets the next pause schedule again. getAndSet(null) takes the future
		// atomically, and cancel(false) lets a task that is already running finish.
		delayedTask.pausePending = false;
		final ScheduledFuture pending = (ScheduledFuture) delayedTask.pendingFuture.getAndSet(null);
		if (pending != null) {
			pending.cancel(false);
		}
	}

	@Override
	public final void onActivityPaused(final Activity activity) {
		tracker.onLifecycleEvent(activity, LifecycleEvent.PAUSE);
		if (delayedTask.enabled && !delayedTask.pausePending) {
			delayedTask.pausePending = true;
			try {
				// cancelled again if the activity resumes first
				delayedTask.pendingFuture.compareAndSet(null,
						delayedTask.executor.schedule(new DelayedBackgroundTask(delayedTask), 5000L, TimeUnit.MILLISECONDS));
			} catch (final RejectedExecutionException e) {
				// The flag stays true after a rejection, so later pauses do not retry until a
				// resume clears it.
				ExecutorErrors.onRejected();
			}
		}
	}

	@Override
	public final void onActivityStopped(final Activity activity) {
		tracker.onLifecycleEvent(activity, LifecycleEvent.STOP);
	}
}
