package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Closes the VPN tunnel on its own thread, since closing it may wait on the system.
 */
public final class TunnelCloser extends Thread {
	private final Context context;
	private final ParcelFileDescriptor tunnel;

	public TunnelCloser(Context context, ParcelFileDescriptor tunnel) {
		this.context = context.getApplicationContext();
		this.tunnel = tunnel;
	}

	@Override
	public void run() {
		try {
			tunnel.close();
		} catch (IOException e) {
			Logger.log(context, "vpn close", e);
		}
	}
}
