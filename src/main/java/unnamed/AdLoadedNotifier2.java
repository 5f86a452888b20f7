/*
 * Runnable that tells the owner's listener an ad has loaded, logging any RemoteException through
 * zzb.zzd instead of letting it propagate.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzb;

final class AdLoadedNotifier2 implements Runnable {
	final AdContainer owner;

	AdLoadedNotifier2(AdContainer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			this.owner.listener.onAdLoaded();
		} catch (RemoteException e) {
			zzb.zzd("Could not call onAdLoaded.", e);
		}

	}
}
