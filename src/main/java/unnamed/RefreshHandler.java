/*
 * Handler bound to a FocusHost. A message with what == 1 runs refreshFocus on the handler's
 * thread, and any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	final FocusHost owner;

	RefreshHandler(FocusHost owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.refreshFocus();
			break;
		default:
			break;
		}
	}
}
