package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * A message dialog without buttons that stays until its owner dismisses it (a "please wait").
 */
public final class FragmentDialogs extends DialogFragment {
	private static final String TAG = FragmentDialogs.class.getName();

	/** Null when the activity is going away. */
	public static Fragment show(FragmentActivity activity, String title, String message) {
		if (BaseActivity.isDestroyedCompat(activity))
			return null;
		FragmentDialogs dlg = new FragmentDialogs();
		Bundle args = new Bundle();
		args.putString("t", title);
		args.putString("m", message);
		dlg.setArguments(args);
		dlg.setCancelable(false);
		activity.getSupportFragmentManager().beginTransaction().add(dlg, TAG).commitAllowingStateLoss();
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("t"))
				.setMessage(getArguments().getString("m")).create();
	}
}
