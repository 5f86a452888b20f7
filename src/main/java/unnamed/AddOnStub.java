/*
 * Receives binder calls for the add-on interface and turns them into calls on the AppCallbacks
 * methods. asInterface returns the local implementation when the binder is in the same process and
 * wraps it in an AddOnProxy otherwise. onTransact checks the interface token, reads the arguments
 * in the order the caller wrote them, and dispatches: code 1 goes to onEvent with a host object
 * and a boolean, code 2 goes to onStatus with an int and an optional Bundle, and other codes get
 * Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AddOnStub extends Binder implements AppCallbacks {
    public static AppCallbacks asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iface = binder.queryLocalInterface("com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOn");
        if ((iface != null) && ((iface instanceof AppCallbacks))) {
            return (AppCallbacks) iface;
        }
        return new AddOnProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            // Answers the descriptor query by writing the interface name into the reply.
            case 1598968902:
                reply.writeString("com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOn");
                return true;
            case 1:
                data.enforceInterface("com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOn");
                Object host = data.readStrongBinder();
                // A host binder in the same process is used directly and a remote one is wrapped
                // in a HostProxy; a null binder passes null to onEvent.
                if (host != null) {
                    IInterface iface = ((IBinder) host).queryLocalInterface("com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOnHost");
                    if ((iface != null) && ((iface instanceof MediaInfo))) {
                        host = (MediaInfo) iface;
                    } else {
                        host = new HostProxy((IBinder) host);
                    }
                } else {
                    host = null;
                }
                boolean flag;
                // Booleans arrive as ints, and any nonzero value means true.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                onEvent((MediaInfo) host, flag);
                return true;
            // Code 2 leaves the switch and is handled by the statements after it.
            case 2:
        }
        data.enforceInterface("com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOn");
        int i = data.readInt();
        Bundle bundle;
        // A zero int marks a null Bundle; otherwise the Bundle follows in the parcel.
        if (data.readInt() != 0) {
            bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
        } else {
            bundle = null;
        }
        onStatus(i, bundle);
        return true;
    }
}
