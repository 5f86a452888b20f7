/*
 * Binder-side dispatcher for the IInAppPurchase descriptor, turning transaction codes into calls
 * to getAddonName, setMode and setLevel on a subclass. Each known code checks the interface token
 * first, then reads any int argument and writes an exception-free reply; handled records whether
 * the code was recognised.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InAppPurchaseStub extends Binder implements IAddonService {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        String addonName;
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
                addonName = this.getAddonName();
                reply.writeNoException();
                reply.writeString(addonName);
                break;
            case 2:
                data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
                // The int argument is read after the interface token, in the order a caller writes
                // them.
                this.setMode(data.readInt());
                reply.writeNoException();
                break;
            case 3:
                data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
                this.setLevel(data.readInt());
                reply.writeNoException();
                break;
            case 1598968902:
                // Answers with the descriptor alone, without an interface check or a status
                // header.
                reply.writeString("com.google.android.gms.ads.internal.purchase.client.IInAppPurchase");
                break;
            default:
                // For unrecognised codes, Binder's default result becomes the return value.
                handled = super.onTransact(code, data, reply, flags);
        }
        return handled;
    }
}
