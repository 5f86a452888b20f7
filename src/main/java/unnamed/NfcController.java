/*
 * register records NFC's state and then listens for adapter broadcasts; each broadcast refreshes
 * the status views only when NfcHelper reports that the state changed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

/**
 * Listens for NFC turning on or off while the widget's NFC button (106) is shown.
 */
final class NfcController extends BroadcastReceiver {
	private final Context context;

	NfcController(Context context) {
		this.context = context;
	}

	void register() {
		// Without this first reading, NfcHelper would count the first broadcast as a change even
		// when NFC stayed the same.
		NfcHelper.getInstance(context).update();
		context.registerReceiver(this, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
	}

	void unregister() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (NfcHelper.getInstance(context).update())
			StatusReceiverManager.refreshStatusViews(context);
	}
}
