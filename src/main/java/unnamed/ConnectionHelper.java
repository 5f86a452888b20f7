package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * While the app is off, the engine records no connection changes; this monitor keeps the on/off
 * history going until the app is on again.
 */
public final class ConnectionHelper extends BroadcastReceiver {
	private static ConnectionHelper monitor;

	/** Records each connection change from now on; record also records the state at once. */
	public static synchronized void applyConnectionMonitor(Context context, boolean record) {
		if (monitor == null) {
			monitor = new ConnectionHelper();
			context.getApplicationContext().registerReceiver(monitor,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		if (record) {
			AppContext.getInstance().getOnOffHistory().recordState(context);
		}
	}

	public static synchronized void stopConnectionMonitor(Context context) {
		if (monitor != null) {
			context.getApplicationContext().unregisterReceiver(monitor);
			monitor = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppContext.getInstance().getOnOffHistory().recordState(context);
	}
}
