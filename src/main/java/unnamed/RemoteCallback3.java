/*
 * A Binder-style interface whose single callback receives a ContentAdService and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback3 extends IInterface {
	void onService(ContentAdService service) throws RemoteException;
}
