/*
 * Binder-style interface that delivers an Android Message. The call may fail with RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public abstract interface MessageCallback
  extends IInterface
{
  public abstract void onMessage(Message paramMessage)
    throws RemoteException;
}
