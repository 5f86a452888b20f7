package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.wnd.NotyDummyWnd;

/**
 * A press on a button of the notification's action panel (or of the quick-button widget):
 * "nbid" 1 Wi-Fi, 2 mobile data, 3 Bluetooth, 4 airplane mode, 5 location and 6 auto-sync are
 * switched over at once; a switch that Android refuses, and every other button, opens the
 * matching settings page through NotyDummyWnd.
 */
public final class NotyButtonHandler {
	private NotyButtonHandler() {
	}

	public static void handlePress(Context context, Intent intent) {
		int nbid = intent.getIntExtra("nbid", 0);
		boolean done;
		switch (nbid) {
		case 1:
			done = ConnectivityToggles.setWifiEnabled2(!ConnectivityToggles.isWifiEnabled2(), false);
			// The user's choice stands: the engine is not to undo it.
			ToggleState.setWifiByApp(context, false);
			break;
		case 2:
			done = ConnectivityToggles.setMobileData(!ConnectivityToggles.isMobileDataEnabledSafely(), false);
			ToggleState.setDataByApp(context, false);
			break;
		case 3:
			done = ConnectivityToggles.setBluetoothEnabled(!ConnectivityToggles.isBluetoothEnabled());
			break;
		case 4:
			done = ConnectivityToggles.canToggleAirplaneMode(context);
			if (done) {
				ConnectivityToggles.setAirplaneMode(!ConnectivityToggles.isAirplaneModeOn(), false);
				ToggleState.setAirplaneByApp(context, false);
			}
			break;
		case 5:
			done = ConnectivityToggles.setGpsEnabled(!ConnectivityToggles.isGpsEnabled());
			break;
		case 6:
			done = ConnectivityToggles.setAutoSync(!ConnectivityToggles.isAutoSyncEnabled(), false);
			ToggleState.setAutoSyncByApp(context, false);
			break;
		default:
			done = false;
			break;
		}
		Logger.log(context, "noty btn " + nbid + (done ? " switched" : " opens settings"));
		if (!done && nbid > 0) {
			NotyDummyWnd.launch(context, nbid, false);
		}
	}
}
