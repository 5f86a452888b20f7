package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of ConfirmDialogFragment2: closes the dialog and tells no one.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogFragment2 dialog;

	NegativeClickListener(ConfirmDialogFragment2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface di, int which) {
		dialog.dismissAllowingStateLoss();
	}
}
