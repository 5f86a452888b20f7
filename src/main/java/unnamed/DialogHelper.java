package unnamed;

/**
 * Shows a confirm dialog under a tag; the owner (an activity or a fragment) that is a
 * DialogResultListener hears of the positive button.
 */
public final class DialogHelper {
	private DialogHelper() {
	}

	public static void show(Object owner, String tag, String title, String message, String okText,
			String cancelText) {
		ConfirmDialogFragment2.show(owner, tag, title, message, okText, cancelText,
				new ConfirmDialogFragment2());
	}
}
