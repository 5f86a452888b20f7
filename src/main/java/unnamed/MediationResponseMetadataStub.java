/*
 * Binder stub for a remote interface: one code replies with the interface descriptor string, code
 * 1 returns the subclass's getValue result, and other codes go to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediationResponseMetadataStub extends Binder implements RemoteIntService {

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			default: {
				return super.onTransact(code, data, reply, flags);
			}
			case 1598968902: {
				reply.writeString("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
				return true;
			}
			// Code 1 leaves the switch and continues to the shared reply path below.
			case 1: 
		}
		// The caller's interface token must match before any reply is written.
		data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
		int value = this.getValue();
		reply.writeNoException();
		reply.writeInt(value);
		return true;
	}
}
