/*
 * Binder client proxy for PackageQuery that sends each call to a remote object and decodes the
 * reply. Both calls write the interface token and the class name into a Parcel taken from the
 * pool, then make a blocking transact with its own code. readException rethrows any error reported
 * by the remote side before the result is read. The finally blocks recycle both parcels even when
 * transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AdapterCreatorProxy implements PackageQuery {
    private IBinder remote;

    AdapterCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final AdLoaderService lookup(String className) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
            data.writeString(className);
            // Code 1 selects lookup on the remote side, and flag 0 makes the call block until the
            // reply is filled in.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // The reply carries a binder, which is wrapped through AdLoaderServiceStub.asInterface
            // instead of being returned raw.
            AdLoaderService binder = AdLoaderServiceStub.asInterface(reply.readStrongBinder());
            return binder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isAvailable(String className) throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
            data.writeString(className);
            // Code 2 selects isAvailable, and it sends the same token and argument layout as
            // lookup.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // The boolean comes back as an int, and any nonzero value counts as true.
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
