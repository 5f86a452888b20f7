/*
 * Handles a dialog click by invoking the static ClearDialog.access$000, whatever button was
 * pressed, and holds the ClearDialog it was created for.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final ClearDialog owner;

    ClearDialogClickListener(ClearDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ClearDialog.access$000();
    }
}
