/*
 * Binder callback through which an IAddonService instance gets registered.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
    void register(IAddonService addon) throws RemoteException;
}
