package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the buttons when the Wi-Fi hotspot goes on or off, while the widget's hotspot button
 * (112) is shown; StatusReceiverManager registers receiver for WIFI_AP_STATE_CHANGED.
 */
final class HotspotReceiver {
	final BroadcastReceiver receiver;

	HotspotReceiver(final Context context) {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				StatusReceiverManager.refreshStatusViews(context);
			}
		};
	}
}
