/*
 * Binder stub that receives the app-install-ad-loaded call and passes the object to the subclass's
 * onAppInstallAdLoaded.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnAppInstallAdLoadedListenerStub extends Binder implements CallbackService {
    public OnAppInstallAdLoadedListenerStub() {
        // attachInterface lets same-process callers get this object back from queryLocalInterface
        // without a transaction.
        this.attachInterface(this, "com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor.
            case 1598968902: {
                reply.writeString("com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener");
                return true;
            }
            case 1: {
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener");
                // The strong binder is converted by hho.zzae before the call, and writeNoException
                // marks success for the caller's readException.
                this.onAppInstallAdLoaded(hho.zzae(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
