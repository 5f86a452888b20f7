/*
 * Binder interface for lifecycle, mode, refresh and callback-registration calls on a remote side.
 * Every method can throw RemoteException, so each call site must handle a failed remote call.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusListener extends IInterface {
   void pause() throws RemoteException;

   void resume() throws RemoteException;

   void stop() throws RemoteException;

   void start() throws RemoteException;

   void setMode(int mode) throws RemoteException;

   void registerCallback(RemoteIntService callback) throws RemoteException;

   void refresh() throws RemoteException;

   void release() throws RemoteException;
}
