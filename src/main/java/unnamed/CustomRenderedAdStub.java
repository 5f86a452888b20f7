/*
 * Binder stub that decodes incoming transactions for the custom rendered ad interface and
 * dispatches each one to an abstract method that subclasses implement. Every known code first
 * checks the interface descriptor, then calls one method and writes a no-exception marker; codes 1
 * and 2 also write a string result. Any other code goes to the default Binder handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CustomRenderedAdStub extends Binder implements IStatusService {
    @Override
    public boolean onTransact(int flags, Parcel out, Parcel in, int data)
            throws RemoteException {
        String descriptor = "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd";
        // The first parameter serves as the transaction code; the parcel named out is read from
        // and the parcel named in receives the reply.
        switch (flags) {
            case 1: {
                out.enforceInterface(descriptor);
                String token = getToken();
                in.writeNoException();
                in.writeString(token);
                return true;
            }
            case 2: {
                out.enforceInterface(descriptor);
                String pkg = getPackageName();
                in.writeNoException();
                in.writeString(pkg);
                return true;
            }
            case 3: {
                out.enforceInterface(descriptor);
                // Reads a binder from the request and wraps it with ListenerProxy.asInterface
                // before it is handed to setListener.
                IListener listener = ListenerProxy.asInterface(out.readStrongBinder());
                setListener(listener);
                in.writeNoException();
                return true;
            }
            case 4: {
                out.enforceInterface(descriptor);
                start();
                in.writeNoException();
                return true;
            }
            case 5: {
                out.enforceInterface(descriptor);
                stop();
                in.writeNoException();
                return true;
            }
            // This value equals IBinder.INTERFACE_TRANSACTION; the reply carries only the
            // descriptor, with no descriptor check and no no-exception marker.
            case 1598968902:
                in.writeString(descriptor);
                return true;
            default:
                return super.onTransact(flags, out, in, data);
        }
    }
}
