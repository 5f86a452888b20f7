/*
 * Binder interface with a single remote call that returns an int and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteIntService extends IInterface {
    int getValue() throws RemoteException;
}
