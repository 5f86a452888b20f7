package unnamed;

/**
 * The owner of a ColorPickerDialogFragment (its target fragment, else its activity) hears here of
 * the colour chosen with the OK button.
 */
public interface OnColorPickedListener {
	void onColorChanged(ColorPickerDialogFragment dialog, int color);
}
