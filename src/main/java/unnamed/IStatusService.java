/*
 * Binder interface for a remote status service: starting, stopping, reading a token and package
 * name, and registering an ObjectBinder listener. Every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusService extends IInterface {

    void start() throws RemoteException;

    void stop() throws RemoteException;

    String getToken() throws RemoteException;

    void setListener(ObjectBinder callback) throws RemoteException;

    String getPackageName() throws RemoteException;
}
