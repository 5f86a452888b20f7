/*
 * Shows the Play Services availability error dialog over a FragmentActivity and finishes that
 * activity once the dialog is dismissed.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ErrorDialogFragment extends DialogFragment {
	private static final String TAG = ErrorDialogFragment.class.getName();

	public static void show(FragmentActivity act) {
		final FragmentManager parent = act.getSupportFragmentManager();
		// The tag lookup keeps a second call from stacking another dialog while one is already
		// showing.
		if (parent.findFragmentByTag(TAG) == null) {
			ErrorDialogFragment f = new ErrorDialogFragment();
			f.show(parent, TAG);
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Activity activity = getActivity();
		// getActivity can be null once the fragment is detached, so finish runs only while a host
		// is attached.
		if (activity != null) {
			activity.finish();
		}
		super.onDismiss(dialog);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity hostAct = getActivity();
		int connectionResult = PlayServicesUtil.getAvailabilityCode(hostAct);
		// Only a nonzero availability code gets a dialog, built with request code -1 and no cancel
		// listener; a code of 0 returns null.
		if (connectionResult != 0) {
			return ApiAvailability.getInstance().getErrorDialog((Activity) hostAct, connectionResult, -1, (DialogInterface.OnCancelListener) null);
		}
		return null;
	}
}
