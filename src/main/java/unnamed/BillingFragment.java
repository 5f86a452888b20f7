/*
 * Keeps a retained headless fragment, found or added under the tag "iab", that holds the licence
 * check task and links it to the current BaseStartActivity host. The host is set on attach and
 * cleared on detach. Any pending task is disposed when the fragment is destroyed.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class BillingFragment extends Fragment {
	BaseStartActivity host;
	/** The running licence check of the start (step 3, an owned-items query); at most one. */
	InAppBilling pendingTask;

	static BillingFragment getInstance(FragmentActivity activityHost) {
		FragmentManager dialog = activityHost.getSupportFragmentManager();
		Fragment existing = dialog.findFragmentByTag("iab");
		if (existing == null) {
			existing = new BillingFragment();
			dialog.beginTransaction().add(existing, "iab").commit();
		}
		return (BillingFragment) existing;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws if the fragment is attached to an activity that is not a
		// BaseStartActivity.
		host = (BaseStartActivity) activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// As a retained fragment it survives configuration changes, so onDestroy disposes the task
		// only when the fragment is finally destroyed.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onDestroy() {
		if (pendingTask != null) {
			pendingTask.dispose();
			pendingTask = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onDetach() {
		host = null;
		super.onDetach();
	}
}
