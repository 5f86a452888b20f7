package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver extends BroadcastReceiver {
    final NetworkStateListener listener;

    WifiStateReceiver(NetworkStateListener listener) {
       this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
       if(intent != null) {
          int state = intent.getIntExtra("wifi_state", PlayServicesUtils.unknownWifiState);
          NetworkStateListener target = this.listener;
          boolean enabled;
          if(state == PlayServicesUtils.enabledWifiState) {
             enabled = true;
          } else {
             enabled = false;
          }

          target.onStateChanged(enabled);
       }

    }
 }
