/*
 * Server-side Binder for the native ad image interface; asInterface is the client entry point.
 * onTransact maps call codes 1, 2 and 3 to getImageObject, getUri and getScale, which subclasses
 * implement. Each result goes into the reply after a no-exception marker. Every numbered call
 * first checks the interface token in the incoming data.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NativeAdImageStub extends Binder implements NativeAdImage {

    public NativeAdImageStub() {
        attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    /**
     * Returns null for a null binder. If the binder lives in this process and implements
     * NativeAdImage, returns that local object; otherwise wraps the binder in a
     * NativeAdImageProxy.
     */
    public static NativeAdImage asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (iin != null && iin instanceof NativeAdImage) {
            return (NativeAdImage) iin;
        }
        return new NativeAdImageProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                return true;
            case 1: {
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                ObjectBinder binder = getImageObject();
                reply.writeNoException();
                // A null image object is sent as a null binder.
                IBinder ibinder = binder != null ? binder.asBinder() : null;
                reply.writeStrongBinder(ibinder);
                return true;
            }
            case 2: {
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                Uri uri = getUri();
                reply.writeNoException();
                // A leading flag, 1 or 0, tells the reader whether Uri data follows.
                if (uri != null) {
                    reply.writeInt(1);
                    uri.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 3: {
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                double scale = getScale();
                reply.writeNoException();
                reply.writeDouble(scale);
                return true;
            }
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

}
