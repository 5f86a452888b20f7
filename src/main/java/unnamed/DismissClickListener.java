/*
 * Click listener that dismisses the ActionDialog it was created with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final ActionDialog dialog;

	DismissClickListener(ActionDialog dlg) {
		dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
