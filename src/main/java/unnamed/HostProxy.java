package unnamed;

import android.os.IBinder;

/**
 * A remote IAddOnHost (MediaInfo) as seen from an add-on.
 */
final class HostProxy implements MediaInfo {
	private final IBinder remote;

	HostProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}
}
