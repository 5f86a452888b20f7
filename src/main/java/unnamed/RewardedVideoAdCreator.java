/*
 * Provides the rewarded video ad object for AbstractAdLoader. loadAdObject calls zzb(context,
 * adUnitId) on what zzl.黰(adManager) returns. createAd asks a zzx client to create the ad with the
 * wrapped context and the same adUnitId.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzan;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.reward.client.zzb;

public final class RewardedVideoAdCreator extends AbstractAdLoader {

    public RewardedVideoAdCreator(zzl manager, Context context, PackageQuery adUnitId) {
        super(manager);
        this.adManager = manager;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object loadAdObject() {
        zzb zzb = zzl.黰(adManager).zzb(context, adUnitId);
        // On null, zzl.鷛 is called with "rewarded_video" and a new zzan is returned, so this
        // method never returns null.
        if (zzb == null) {
            zzl.鷛(context, "rewarded_video");
            return new zzan();
        }
        return zzb;
    }

    @Override
    public final Object createAd(zzx client) throws RemoteException {
        return client.createRewardedVideoAd(RemoteObjectWrapper.wrap(context), adUnitId,
                9683000);
    }

    final zzl adManager;
    final Context context;
    final PackageQuery adUnitId;

}
