package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a remote add-on (IAddOn) through its binder; the parcels are the ones AddOnStub reads:
 * code 1 onEvent (host binder, flag), code 2 onStatus (code, optional bundle).
 */
final class AddOnProxy implements AppCallbacks {
	private static final String DESCRIPTOR = "com.lorsaza.gphone.aDataOnOff.addon.api.internal.IAddOn";
	private final IBinder remote;

	AddOnProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final void onEvent(MediaInfo info, boolean isTypeLikelyToRepeat) throws RemoteException {
		final Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder(info != null ? info.asBinder() : null);
			data.writeInt(isTypeLikelyToRepeat ? 1 : 0);
			remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}

	@Override
	public final void onStatus(int statusCode, Bundle extraData) throws RemoteException {
		final Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(statusCode);
			if (extraData != null) {
				data.writeInt(1);
				extraData.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}
}
