package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The first call AddOnHost makes on a newly connected add-on: status 0 with the host's add-on API
 * version ("ver"), one instance per supported version.
 */
final class AddOnFactory implements ResultCallback {
	final int version;

	AddOnFactory(int version) {
		this.version = version;
	}

	@Override
	public final void onResult(AppCallbacks app) throws RemoteException {
		final Bundle extras = new Bundle();
		extras.putInt("ver", version);
		app.onStatus(0, extras);
	}
}
