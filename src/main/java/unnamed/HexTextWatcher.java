package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hex field of ColorPickerDialogFragment: a complete RRGGBB (or AARRGGBB) code moves the picker to
 * that colour. The picker writes the field back only when the colour differs, so the two don't
 * echo each other.
 */
final class HexTextWatcher implements TextWatcher {
	private final ColorPickerDialogFragment dialog;

	HexTextWatcher(ColorPickerDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String hex = s.toString().trim();
		if (hex.length() != 6 && hex.length() != 8) {
			return;
		}
		final int color;
		try {
			color = (int) Long.parseLong(hex, 16) | (hex.length() == 6 ? 0xff000000 : 0);
		} catch (NumberFormatException e) {
			return;
		}
		if (color != dialog.colorPickerView.getColor()) {
			dialog.colorPickerView.setColor(color, true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
