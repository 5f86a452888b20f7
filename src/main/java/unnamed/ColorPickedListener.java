/*
 * Passes the picker view's current colour to the target fragment if one is set, otherwise to the
 * hosting activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

/**
 * OK button of ColorPickerDialogFragment: hands the picker's colour to the dialog's owner.
 */
final class ColorPickedListener implements DialogInterface.OnClickListener {
	private final ColorPickerDialogFragment dialog;

	ColorPickedListener(ColorPickerDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		final Fragment target = dialog.getTargetFragment();
		final Object owner = target != null ? target : dialog.getActivity();
		// An owner that lacks the interface, or a null activity, receives nothing.
		if (owner instanceof OnColorPickedListener) {
			((OnColorPickedListener) owner).onColorChanged(dialog, dialog.colorPickerView.getColor());
		}
	}
}
