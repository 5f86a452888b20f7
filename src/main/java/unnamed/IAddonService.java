/*
 * Binder interface for an add-on: read its name, and set its level and mode.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAddonService extends IInterface {
    String getAddonName() throws RemoteException;

    void setLevel(int level) throws RemoteException;

    void setMode(int mode) throws RemoteException;
}
