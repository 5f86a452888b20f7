/*
 * Packs a context, ad unit id and PackageQuery request into an AbstractAdLoader with two ways to
 * get a loader builder: createNativeAd goes through the client's static helpers, and
 * createAdLoaderBuilder hands the same values to a supplied zzx creator.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaj;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzx;

public final class NativeAdLoaderTask extends AbstractAdLoader {
    final Context context;
    final zzl loaderClient;
    final String adUnitId;
    final PackageQuery adRequest;

    public NativeAdLoaderTask(zzl loaderClient, Context context, String str, PackageQuery adRequest) {
        super(loaderClient);
        this.context = context;
        this.loaderClient = loaderClient;
        this.adUnitId = str;
        this.adRequest = adRequest;
    }

    @Override
    public final Object createNativeAd() {
        zzs loaderBuilder = zzl.瓛(this.loaderClient).zza(this.context, this.adUnitId, this.adRequest);
        // A null builder falls through: the context and "native_ad" tag go to zzl.鷛, and a new
        // zzaj is returned, so the caller never gets null.
        if (loaderBuilder != null) {
            return loaderBuilder;
        }
        zzl.鷛(this.context, "native_ad");
        return new zzaj();
    }

    @Override
    public final Object createAdLoaderBuilder(zzx creator) throws RemoteException {
        return creator.createAdLoaderBuilder(ContextWrapperHelper.wrap(this.context), this.adUnitId, this.adRequest, 9683000);
    }
}
