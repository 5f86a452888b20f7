package unnamed;

/**
 * Told by a confirm dialog of DialogHelper when its positive button is pressed, with the tag the
 * dialog was shown under.
 */
public interface DialogResultListener {
	void onDialogResult(String tag);
}
