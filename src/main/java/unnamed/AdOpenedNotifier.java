/*
 * Runnable that tells the listener held by an AdContainer that the ad opened; a RemoteException
 * from that call is logged and swallowed, so run never throws it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzb;

final class AdOpenedNotifier implements Runnable {
    final AdContainer adListener;
    AdOpenedNotifier(AdContainer adListener) {
        super();
        this.adListener = adListener;
        return;
    }

    @Override
    final public void run() {
        try {
            this.adListener.listener.onAdOpened();
        }
        catch(RemoteException e) {
            zzb.zzd("Could not call onAdOpened.", e);
        }
        return;
    }
}
