package unnamed;

import android.content.Context;

/**
 * The app's interstitial manager: interstitials go to the same users as the banners (free build,
 * more than three uses, no PRO licence).
 */
public final class AdManager extends InterstitialAdManager {

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    @Override
    public String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000006";
    }

    @Override
    public boolean isAllowed(Context context) {
        return AdBannerManager.shouldShowAds(context);
    }
}
