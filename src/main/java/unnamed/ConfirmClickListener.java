/*
 * Dialog button handler that starts a ClearEventsTask on the owner's fragment, whichever button
 * index it receives.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ClearEventsClickListener owner;

    ConfirmClickListener(ClearEventsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new ClearEventsTask(owner.fragment, (byte) 0).execute(new Void[0]);
    }
}
