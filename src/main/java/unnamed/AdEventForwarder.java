/*
 * Wraps an ad listener so that, on both load success and load failure, the owner's zzdj() result
 * is passed to zza on what zzae.鷛(owner) returns, before the superclass callback runs.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzae;
import com.google.android.gms.ads.internal.client.zzo;

public final class AdEventForwarder extends zzo {
    public AdEventForwarder(zzae adObject) {
        this.owner = adObject;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        zzae.鷛(this.owner).zza(this.owner.zzdj());
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLoaded() {
        zzae.鷛(this.owner).zza(this.owner.zzdj());
        super.onAdLoaded();
    }

    final zzae owner;
}
