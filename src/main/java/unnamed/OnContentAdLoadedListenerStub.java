/*
 * Binder stub that unmarshals incoming calls for a content-ad-loaded listener: transaction 1 reads
 * a strong binder, turns it into an interface with BinderProxyFactory.asInterface and passes it to
 * the subclass's onContentAdLoaded. The constructor registers this object under the descriptor
 * string, so same-process callers get it back directly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnContentAdLoadedListenerStub extends Binder implements ContentAdLoadedListener {
    public OnContentAdLoadedListenerStub() {
        attachInterface(this, "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
    }

    public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i) throws RemoteException {
        switch (code) {
            case 1:
                parcel.enforceInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
                onContentAdLoaded(BinderProxyFactory.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            // Binder's interface-descriptor query; the reply is the descriptor string.
            case 1598968902:
                parcel2.writeString("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
                return true;
            default:
                return super.onTransact(code, parcel, parcel2, i);
        }
    }

    public IBinder asBinder() {
        return this;
    }
}
