/*
 * BroadcastReceiver that keeps a FirebaseInstanceIdService and a start ID. When
 * FirebaseInstanceIdService.齰 returns true for the receiving context, it calls 鷛 with the service
 * and unregisters itself from the service's application context. It then broadcasts the Intent
 * that 鷛 builds from the start ID. When the check is false it does nothing and stays registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class TokenRefreshReceiver extends BroadcastReceiver {

    final FirebaseInstanceIdService service;
    final int startId;

    public TokenRefreshReceiver(FirebaseInstanceIdService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (FirebaseInstanceIdService.齰(context)) {
            FirebaseInstanceIdService.鷛(this.service);
            // Unregisters through the application context, so it must have been registered there
            // too.
            this.service.getApplicationContext().unregisterReceiver(this);
            context.sendBroadcast(FirebaseInstanceIdService.鷛(this.startId));
        }

    }
}
