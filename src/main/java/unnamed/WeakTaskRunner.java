/*
 * Background task that holds its TaskHost only weakly, so a running task does not keep the host
 * alive. Each lifecycle callback looks the host up again. The start, progress and result callbacks
 * reach it only while it is still referenced and TaskHost.isActive approves. Cancellation needs
 * only a live host, and the background work only requires that the host has not been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakTaskRunner extends BackgroundTask {
	private WeakReference targetRef;
	private final long serial;

	public WeakTaskRunner(TaskHost target) {
		targetRef = new WeakReference(target);
		synchronized (TaskHost.class) {
			// The counter is read and incremented under the TaskHost class lock, so concurrent
			// constructions get distinct serials.
			serial = TaskHost.taskCounter++;
		}
	}

	private TaskHost getTarget() {
		return targetRef == null ? null : (TaskHost) targetRef.get();
	}

	@Override
	protected final void onPreExecute() {
		TaskHost obj = getTarget();
		if ((obj != null) && TaskHost.isActive(obj)) {
			obj.onTaskStart();
		}
	}

	@Override
	protected final void onProgressUpdate(Object... params) {
		TaskHost obj = getTarget();
		if ((obj != null) && TaskHost.isActive(obj)) {
			TaskHost.onTaskProgress();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		TaskHost obj = getTarget();
		// Runs the work even when the host is inactive; a collected host yields null.
		return obj != null ? obj.runTask() : null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		TaskHost obj = getTarget();
		if ((obj != null) && TaskHost.isActive(obj)) {
			obj.onTaskResult(result);
		}
	}

	@Override
	protected final void onCancelled() {
		TaskHost obj = getTarget();
		if (obj != null) {
			// Cancellation is reported through a static TaskHost method, not the instance.
			TaskHost.onTaskCancelled();
		}
	}
}
