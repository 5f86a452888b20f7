package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of ColorPickerDialogFragment: closes the dialog and keeps the old colour.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	private final ColorPickerDialogFragment dialog;

	CancelClickListener(ColorPickerDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		dialog.dismiss();
	}
}
