/*
 * Binder stub for the INativeAdViewDelegate interface: incoming transactions are dispatched by
 * code to the abstract setAssetView, getAssetView, setNativeAd and destroy methods of a subclass.
 * Binder arguments are wrapped with ObjectBinderStub.asInterface, and a returned ObjectBinder is
 * sent back as its binder, or null. asInterface gives callers the object itself when it is local,
 * otherwise a proxy over the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for implementations of INativeAdViewDelegate.
 */
public abstract class NativeAdViewDelegateStub extends Binder
		implements
		NativeAdViewDelegate {
	public NativeAdViewDelegateStub() {
		// Registering the descriptor lets queryLocalInterface in the same process return this
		// object instead of a proxy.
		attachInterface(this,
				"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
	}

	public static NativeAdViewDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface localInterface = iBinder.queryLocalInterface(
				"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
		// A proxy is used when the binder has no local object for this descriptor or that object
		// is of another type.
		if (localInterface == null
				|| !(localInterface instanceof NativeAdViewDelegate)) {
			return new NativeAdViewDelegateProxy(iBinder);
		}
		return (NativeAdViewDelegate) localInterface;
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
			case 1 :
				// enforceInterface rejects data written for another descriptor; the arguments are
				// then read in the order the caller wrote them.
				data.enforceInterface(
						"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
				setAssetView(data.readString(),
						ObjectBinderStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case 2 :
				data.enforceInterface(
						"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
				ObjectBinder view = getAssetView(data.readString());
				reply.writeNoException();
				reply.writeStrongBinder(
						view != null ? view.asBinder() : null);
				return true;
			case 3 :
				data.enforceInterface(
						"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
				setNativeAd(ObjectBinderStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case 4 :
				data.enforceInterface(
						"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
				destroy();
				reply.writeNoException();
				return true;
			// This is the standard interface-query code, answered with the bare descriptor and no
			// exception header.
			case 1598968902 :
				reply.writeString(
						"com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
				return true;
			// Any other code falls back to Binder's default handling.
			default :
				return super.onTransact(code, data, reply, flags);
		}
	}
}
