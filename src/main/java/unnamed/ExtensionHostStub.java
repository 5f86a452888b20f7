/*
 * Binder that receives IExtensionHost transactions and turns each code into a call on this
 * object's listener methods. Code 1 carries optional ExtensionData, 2 a string array, 3 a boolean
 * and 4 no arguments. Unknown codes go to Binder's default handling. Each numbered case checks the
 * interface token before reading, so a parcel written for another interface is rejected there.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.apps.dashclock.api.ExtensionData;

public abstract class ExtensionHostStub extends Binder implements IExtensionDataListener {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Answers the descriptor query with the same name that the numbered cases enforce.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.google.android.apps.dashclock.api.internal.IExtensionHost");
                return true;
            }
            case 1: {
                data.enforceInterface("com.google.android.apps.dashclock.api.internal.IExtensionHost");
                ExtensionData _arg0;
                // An int flag comes before the payload: 0 means null, and any other value means
                // ExtensionData follows.
                if ((0 != data.readInt())) {
                    _arg0 = com.google.android.apps.dashclock.api.ExtensionData.CREATOR
                            .createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onExtensionDataReceived(_arg0);
                return true;
            }
            case 2: {
                data.enforceInterface("com.google.android.apps.dashclock.api.internal.IExtensionHost");
                String[] _arg0;
                _arg0 = data.createStringArray();
                this.onSubscriptionsChanged(_arg0);
                return true;
            }
            case 3: {
                data.enforceInterface("com.google.android.apps.dashclock.api.internal.IExtensionHost");
                // Any nonzero int reads as true.
                boolean _arg0 = (0 != data.readInt());
                this.onEnabledChanged(_arg0);
                return true;
            }
            case 4: {
                data.enforceInterface("com.google.android.apps.dashclock.api.internal.IExtensionHost");
                this.onRefreshRequested();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
