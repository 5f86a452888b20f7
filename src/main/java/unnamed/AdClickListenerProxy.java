/*
 * Client-side binder proxy for the IAdClickListener interface. onAdClicked writes the interface
 * token, sends transaction code 1 through the held IBinder, and rethrows any exception the remote
 * side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzp;

public final class AdClickListenerProxy implements zzp {
    private IBinder remote;

    public AdClickListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdClickListener");
            this.remote.transact(1, parcel, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled in the finally block, so they go back to the pool even
            // when transact or readException throws.
            reply.recycle();
            parcel.recycle();
        }
    }
}
