/*
 * Binder interface with a single callback that receives a payload and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface CallbackService extends IInterface
{
  public abstract void onCallback(CallbackPayload paramCallbackPayload)
    throws RemoteException;
}
