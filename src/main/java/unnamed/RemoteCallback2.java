package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A Binder interface; calls can fail with RemoteException if the remote process is gone.
 */
public interface RemoteCallback2 extends IInterface {
    void notifyEvent(ContentAdService svc, String msg) throws RemoteException;
}
