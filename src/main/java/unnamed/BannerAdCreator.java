/*
 * Creates a banner ad manager for one ad size and unit id, either through the client manager or
 * through a remote service. Both paths pass the same context, size, unit id and listener.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.zzak;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzx;

public final class BannerAdCreator extends AbstractAdLoader {
  final Context context;
  final zzl clientManager;
  final AdSizeParcel adSize;
  final String adUnitId;
  final PackageQuery listener;

  public BannerAdCreator(zzl clientManager, Context context, AdSizeParcel adSize, String adUnitId, PackageQuery listener) {
    super(clientManager);
    this.clientManager = clientManager;
    this.context = context;
    this.adSize = adSize;
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  @Override
  public final Object createAd() {
    zzu adManager = zzl.齰(clientManager).zza(context, adSize, adUnitId, listener, 1);
    // The call reached through zzl.齰 may yield null; in that case zzl.鷛 is called with the
    // "banner" label and a new zzak is returned instead, so createAd never returns null.
    if (adManager == null) {
      zzl.鷛(context, "banner");
      adManager = new zzak();
    }
    return adManager;
  }

  @Override
  public final Object createAdFromService(zzx service) throws RemoteException {
    // The context is wrapped before it goes to the service, and a RemoteException from the service
    // propagates to the caller.
    return service.createBannerAdManager(ContextWrapperHelper.wrap(context), adSize, adUnitId, listener, 9683000);
  }
}
