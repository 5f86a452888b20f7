/*
 * Dialog button listener that sets the result dialog's result to true and then dismisses the
 * clicked dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener4 implements DialogInterface.OnClickListener {
    
    final ResultDialog dialog;

    DismissClickListener4(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.setResult(true);
        dialogInterface.dismiss();
    }
}
