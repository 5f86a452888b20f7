/*
 * Runnable that reports an ad click to the container's listener; a RemoteException from the
 * listener is logged through zzb and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzb;

/*package*/ final class AdClickNotifier implements Runnable {
    final AdContainer host;

    /*package*/ AdClickNotifier(AdContainer adContainer) {
        host = adContainer;
    }

    @Override
    public final void run() {
        try {
            host.listener.onAdClicked();
        }
        catch (RemoteException ex) {
            zzb.zzd("Could not call onAdClicked.", ex);
        }
    }
}
