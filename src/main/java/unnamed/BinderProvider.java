/*
 * Binder interface with a single remote call that turns an ObjectBinder into an IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BinderProvider extends IInterface {
	IBinder createBinder(ObjectBinder objectBinder) throws RemoteException;
}
