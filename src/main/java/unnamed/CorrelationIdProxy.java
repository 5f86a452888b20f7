/*
 * Client-side binder proxy that fetches a long from a remote correlation-id provider. It writes
 * the interface token, sends transaction code 1 synchronously, rethrows any exception the remote
 * side reported, and reads the long. Both parcels are recycled on every path.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzy;

public final class CorrelationIdProxy implements zzy {
    private IBinder remote;

    public CorrelationIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final long getValue() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
            // Flags of 0 make this a blocking two-way call, so the reply is filled when transact
            // returns.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
