/*
 * Refreshes StatusReceiverManager's status views when a broadcast reports a change in sync, Wi-Fi,
 * Bluetooth, location providers, airplane mode or NFC. For each of these system actions it first
 * asks the host whether that state is unchanged and returns early if it is, so repeated broadcasts
 * cause no refresh. Two app-specific actions refresh without any check. A null intent, a null
 * action or an unlisted action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HostConnectivityReceiver extends BroadcastReceiver {
    final StatusReceiverManager host;

    HostConnectivityReceiver(StatusReceiverManager host) {
        super();
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("com.android.sync.SYNC_CONN_STATUS_CHANGED")) {
                if(StatusReceiverManager.syncStateUnchanged(this.host)) {
                    return;
                }
            }
            else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                if(StatusReceiverManager.wifiStateUnchanged(this.host)) {
                    return;
                }
            }
            else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                if(StatusReceiverManager.bluetoothStateUnchanged(this.host)) {
                    return;
                }
            }
            else if (action.equals("android.location.PROVIDERS_CHANGED")) {
                if(StatusReceiverManager.locationStateUnchanged(this.host)) {
                    return;
                }
            }
            else if (action.equals("android.intent.action.AIRPLANE_MODE")) {
                if(StatusReceiverManager.airplaneStateUnchanged(this.host)) {
                    return;
                }
            }
            else if (action.equals("android.nfc.action.ADAPTER_STATE_CHANGED")) {
                if(StatusReceiverManager.nfcStateUnchanged(this.host)) {
                    return;
                }
            }
            else if(!((action.equals("com.lorsaza.gphone.aDataOnOff.ActionDeviceRotated"))
                    || (action.equals("com.lorsaza.gphone.aDataOnOff.ActionScrFilterStatChanged")))) {
                return;
            }

            // Every early return skips this, so a refresh happens only for a listed action whose
            // state check did not report "unchanged".
            StatusReceiverManager.refreshStatusViews(context);
        }
    }
}
