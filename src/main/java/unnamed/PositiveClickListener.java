package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

/**
 * Positive button of ConfirmDialogFragment2: tells the target fragment, else the activity, with
 * the dialog's tag.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogFragment2 dialog;

	PositiveClickListener(ConfirmDialogFragment2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface di, int which) {
		Fragment target = dialog.getTargetFragment();
		Object owner = target != null ? target : dialog.getActivity();
		if (owner instanceof DialogResultListener) {
			((DialogResultListener) owner).onDialogResult(dialog.getTag());
		}
	}
}
