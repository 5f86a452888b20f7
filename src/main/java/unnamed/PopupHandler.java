/*
 * Handler that commits the owning TimelineView's selection on message 100, but only while the view
 * is still attached and has a window token.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PopupHandler extends Handler {

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 100) {
            if (owner.getWindowToken() != null) {
                TimelineView.commitSelection(owner);
            }
        }
    }

    PopupHandler(TimelineView owner) {
        this.owner = owner;
    }

    final TimelineView owner;
}
