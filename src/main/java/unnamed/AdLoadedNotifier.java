/*
 * Runnable that tells the container's listener that an ad has loaded. A RemoteException from that
 * listener call is logged and swallowed, so run() does not pass it on.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzb;

final class AdLoadedNotifier implements Runnable {
    final AdContainer adContainer;

    AdLoadedNotifier(AdContainer adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public final void run() {
        try {
            this.adContainer.listener.onAdLoaded();
        } catch (RemoteException remoteException) {
            zzb.zzd("Could not call onAdLoaded.", remoteException);
        }
    }
}
