/*
 * Client-side binder proxy for the advertising-ID service: each call writes the interface token
 * into a fresh request parcel, transacts on the remote binder and reads the reply, recycling both
 * parcels in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

final class AdvertisingIdServiceProxy implements IInterface {
    private final IBinder remote;

    public AdvertisingIdServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean isLimitAdTrackingEnabled() {
        boolean z = true;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            obtain.writeInt(1);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            // Any nonzero reply int means ad tracking is limited.
            if (obtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } catch (Exception e) {
            LibraryLog.logError();
            return true;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final String getAdvertisingId() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String str = null;
        try {
            obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            str = obtain2.readString();
        } catch (Exception e) {
            LibraryLog.logError();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        return str;
    }
}
