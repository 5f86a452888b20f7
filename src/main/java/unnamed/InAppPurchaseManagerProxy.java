/*
 * Client-side proxy that sends one call to a remote binder under the IInAppPurchaseManagerCreator
 * token, passing the given binder or null, and returns the binder from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class InAppPurchaseManagerProxy implements BinderProvider{
    private IBinder remote;

    InAppPurchaseManagerProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final IBinder createBinder(ObjectBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseManagerCreator");
            data.writeStrongBinder(binder != null ? binder.asBinder() : null);
            // readException rethrows an error reported by the remote side. Both parcels are
            // recycled in every case, even when transact or readException throws.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
