/*
 * A dialog listener that, for any button, casts the owner fragment's host activity to
 * BaseStartActivity and runs its step 6.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final StartDialogFragment owner;

    DialogClickListener(StartDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((BaseStartActivity)this.owner.getHostActivity()).runStep(6);
    }
}
