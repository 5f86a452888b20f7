/*
 * Receives Wi-Fi state broadcasts and tells the listener whether Wi-Fi is now enabled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

final class WifiStateReceiver extends BroadcastReceiver {
    final NetworkStateListener listener;

    WifiStateReceiver(NetworkStateListener listener) {
       this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
       // A null intent is ignored and the listener is not called.
       if(intent != null) {
          // A missing extra reads as WIFI_STATE_UNKNOWN; that and every state other than ENABLED,
          // including ENABLING, is reported as false.
          int state = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);
          NetworkStateListener target = this.listener;
          boolean enabled;
          if(state == WifiManager.WIFI_STATE_ENABLED) {
             enabled = true;
          } else {
             enabled = false;
          }

          target.onStateChanged(enabled);
       }

    }
 }
