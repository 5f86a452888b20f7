package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Listener that will dismiss the given {@link AlertDialog}.
 */
final class DismissClickListener2 implements View.OnClickListener {

	/** Dialog to dismiss. */
	final AlertDialog dialog;

	/**
	 * The clicked view is never checked. Any click on a view using this listener dismisses dialog.
	 */
	DismissClickListener2(AlertDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Dismiss dialog.
	 */
	@Override
	public final void onClick(View view) {

		// Dismiss the dialog.
		dialog.dismiss();
	}
}
