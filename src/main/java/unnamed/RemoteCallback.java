/*
 * Binder interface that delivers a result code and a result Bundle to a remote caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
	void onCallback(int resultCode, Bundle resultData) throws RemoteException;
}
