/*
 * Supplies mobile-ads settings objects and settings managers for a loader built on clientOwner and
 * the given context.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzal;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.client.zzz;

public final class MobileAdsSettingsProvider extends AbstractAdLoader {
    final Context context;
    final zzl clientOwner;

    public MobileAdsSettingsProvider(zzl clientOwner, Context context) {
        super(clientOwner);
        this.clientOwner = clientOwner;
        this.context = context;
    }

    @Override
    public final Object getMobileAdsSettings() {
        // When zzm yields null, zzl.鷛 is called with the context and the name mobile_ads_settings,
        // and a new zzal is returned instead, so the result is never null.
        zzz zzz = zzl.瓕(this.clientOwner).zzm(this.context);
        if (zzz == null) {
            zzl.鷛(this.context, "mobile_ads_settings");
            zzz = new zzal();
        }
        return zzz;
    }

    @Override
    public final Object getMobileAdsSettingsManager(zzx zzx) throws RemoteException {
        // The context is wrapped by ContextWrapperHelper and passed with 9683000 as the client jar
        // version.
        return zzx.getMobileAdsSettingsManagerWithClientJarVersion(ContextWrapperHelper.wrap(this.context), 9683000);
    }
}
