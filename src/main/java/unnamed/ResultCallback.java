/*
 * Callback receiving an AppCallbacks result; implementations may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResultCallback {
	void onResult(AppCallbacks app) throws RemoteException;
}
