package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

/**
 * Runs when an add-on service has connected: tells the add-on that a host is bound (no host
 * interface is offered) and whether it was bound for a single call only.
 */
final class ConnectCallback implements ResultCallback {
	final AddonServiceConnection connection;
	final ComponentName service;

	ConnectCallback(AddonServiceConnection connection, ComponentName service) {
		this.connection = connection;
		this.service = service;
	}

	@Override
	public final void onResult(AppCallbacks app) throws RemoteException {
		app.onEvent(null, connection.bindOnly);
	}
}
