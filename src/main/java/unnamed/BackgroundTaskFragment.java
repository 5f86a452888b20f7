package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A retained fragment without a view that runs one background job for its activity. It starts the
 * job when it is created and hands the result to the activity of that moment, which may be a newer
 * one after a configuration change.
 */
public abstract class BackgroundTaskFragment extends Fragment {

	/** Runs off the main thread. */
	protected abstract Object doInBackground();

	/** Runs on the main thread with what doInBackground returned. */
	protected abstract void onPostExecute(Object result);

	/** Starts the job, usually through execute. */
	protected abstract void start();

	/** Clears the result before the job starts. */
	protected abstract void reset();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		reset();
		start();
	}

	/** The activity the fragment is attached to, or null between two activities. */
	protected final Activity getHostWindow() {
		return getActivity();
	}

	protected final void execute(Object... params) {
		new Task(this).execute(params);
	}

	private static final class Task extends AsyncTask<Object, Void, Object> {
		private final BackgroundTaskFragment owner;

		Task(BackgroundTaskFragment owner) {
			this.owner = owner;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return owner.doInBackground();
		}

		@Override
		protected void onPostExecute(Object result) {
			owner.onPostExecute(result);
		}
	}
}
