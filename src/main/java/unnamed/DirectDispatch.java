/*
 * Calls the callback with the add-on's remote interface, and skips it when the host is inactive or
 * no add-on is bound.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Runs a callback on a connected add-on's remote interface (on AddOnHost's work thread).
 */
final class DirectDispatch implements Runnable {
	final AddOnHost host;
	final AddonConnectionState conn;
	final ResultCallback callback;

	DirectDispatch(AddOnHost host, AddonConnectionState conn, ResultCallback callback) {
		this.host = host;
		this.conn = conn;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Copied to a local so that the null check and the call see the same value.
		final AppCallbacks addOn = conn.addOn;
		if (!host.isActive() || addOn == null) {
			return;
		}
		try {
			callback.onResult(addOn);
		} catch (RemoteException e) {
			Logger.log(host.context, "addon call failed: " + conn.component.flattenToShortString(), e);
		}
	}
}
