/*
 * Bound to the main looper in the constructor, so every message runs on the UI thread; only code
 * 103 starts the check for the stored manager, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs AddOnManager's package check (message 103) on the main thread.
 */
final class AddOnUpdateHandler extends Handler {
	final AddOnManager manager;

	AddOnUpdateHandler(AddOnManager manager) {
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 103) {
			AddOnManager.checkPendingPackages(manager);
		}
	}
}
