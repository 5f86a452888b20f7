package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

import java.util.ArrayList;

/**
 * Fills the notification's action panel: one button per chosen button ("nbid", 1 to 19), labelled,
 * in the "on" colour while its radio or setting is on, each sending NotyBtnPressAction with its
 * id to MainRecv.
 */
final class NotiActions {
	private NotiActions() {
	}

	/** btns holds the chosen buttons' ids (PrefWnd.getNotiActionIds). */
	static void fillActions(Context context, ArrayList btns, RemoteViews panel) {
		final String[] labels = context.getResources().getStringArray(R.array.noty_btn_labels);
		final int onColor = context.getResources().getColor(R.color.noty_btn_on);
		final int offColor = context.getResources().getColor(R.color.noty_btn_off);
		for (Object id : btns) {
			final int nbid = ((Integer) id).intValue();
			if (nbid <= 0 || nbid >= labels.length)
				continue;
			final RemoteViews btn = new RemoteViews(context.getPackageName(), R.layout.noty_action_btn);
			btn.setTextViewText(R.id.label, labels[nbid]);
			btn.setTextColor(R.id.label, isOn(context, nbid) ? onColor : offColor);
			final Intent press = new Intent(context, MainRecv.class);
			press.setAction(MainRecv.NOTY_BTN_PRESS_ACTION2);
			press.putExtra("nbid", nbid);
			// One request code per button keeps the buttons' intents apart.
			btn.setOnClickPendingIntent(R.id.label, PendingIntent.getBroadcast(context, nbid, press,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			panel.addView(R.id.btns, btn);
		}
	}

	private static boolean isOn(Context context, int nbid) {
		switch (nbid) {
		case 1:
			return ConnectivityToggles.isWifiEnabled2();
		case 2:
			return ConnectivityToggles.isMobileDataEnabledSafely();
		case 3:
			return ConnectivityToggles.isBluetoothEnabled();
		case 4:
			return ConnectivityToggles.isAirplaneModeOn();
		case 5:
			return ConnectivityToggles.isGpsEnabled();
		case 6:
			return ConnectivityToggles.isAutoSyncEnabled();
		case 8:
			return ConnectivityToggles.isNfcEnabled();
		case 10:
			return DontKillMeRecv.isScreenFilterShown();
		default:
			return false;
		}
	}
}
