/*
 * Receives refresh-network broadcasts and mirrors their status extra onto the given
 * RefreshNetworkWnd's running flag and step, closing the window when the refresh ends.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.pref.RefreshNetworkWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.AlarmRecv;

public final class NetworkRefreshReceiver extends BroadcastReceiver {

	final RefreshNetworkWnd refreshWnd;

	public NetworkRefreshReceiver(RefreshNetworkWnd wnd) {
		super();
		refreshWnd = wnd;
	}

	@Override
	public final void onReceive(Context context, Intent data) {
		if (data != null) {
			final String action = data.getAction();
			if ((action != null) && action.equals(AlarmRecv.ACTION_REFRESH_NETWORK_FINISHED)) {
				final String status = data.getStringExtra("status");
				if (status != null) {
					if (status.equals("begin")) {
						RefreshNetworkWnd.setRunning(refreshWnd, true);
						RefreshNetworkWnd.setStep(refreshWnd, 1);
						return;
					}
					if (status.equals("signal_down")) {
						RefreshNetworkWnd.setStep(refreshWnd, 2);
						return;
					}
					if (status.equals("end")) {
						RefreshNetworkWnd.setRunning(refreshWnd, false);
						RefreshNetworkWnd.setStep(refreshWnd, 3);
					}
				}
				// Reached for status end, for a missing status and for any unrecognised status, so
				// each of these closes the window; begin and signal_down return before it.
				refreshWnd.finish();
			}
		}
	}

}
