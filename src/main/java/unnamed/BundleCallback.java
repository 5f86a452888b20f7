package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Sends a data bundle (AddOnHost.sendBundle) to the add-on as status 1.
 */
final class BundleCallback implements ResultCallback {
	final AddOnHost host;
	final Bundle bundle;

	BundleCallback(AddOnHost host, Bundle bundle) {
		this.host = host;
		this.bundle = bundle;
	}

	@Override
	public final void onResult(AppCallbacks app) throws RemoteException {
		app.onStatus(1, bundle);
	}
}
