/*
 * Binder-side stub for the ICertData descriptor. It registers itself under that descriptor and
 * turns incoming transactions into calls to getCertificate and getVersion, which subclasses
 * supply. Each reply starts with writeNoException so the calling proxy can read the value after
 * it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends Binder implements CertData {
    public CertDataStub() {
        this.attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.common.internal.ICertData");
                ObjectBinder certificate = this.getCertificate();
                reply.writeNoException();
                // A null certificate is sent as a null binder rather than failing.
                reply.writeStrongBinder(certificate != null ? certificate.asBinder() : null);
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.common.internal.ICertData");
                int version = this.getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            // Replies with only the descriptor string, skipping enforceInterface and
            // writeNoException.
            case 1598968902:
                reply.writeString("com.google.android.gms.common.internal.ICertData");
                return true;
            default:
                // Unknown codes fall through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
