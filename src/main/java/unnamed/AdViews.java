package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;

/**
 * The ad views of one screen: a banner or a native ad placed in the screen's ad container.
 * AdLifecycle resumes, pauses and destroys them with the screen.
 */
public final class AdViews {
    /**
     * Path of a container with no loaded ad; blAdMobContainerView compares it by identity and
     * then reports its own default path.
     */
    public static final String NO_PATH = new String("");

    /**
     * Path reported with touches on the container: the label of the ad that loaded last.
     */
    public String path = NO_PATH;
    /**
     * Ads loaded so far; while it is 0 a click on the container's own ad view opens the more-apps
     * page.
     */
    public int adCount;
    public AdView bannerView;
    public NativeExpressAdView interstitialView;
    public ViewGroup container;
    /**
     * Listens to the loads of the ad views, counts them and passes them on to adListener.
     */
    public AdListener loaded;
    public AdRequest request;
    /**
     * Label of the ad for the reported path; without one, the kind of ad is used.
     */
    public String label;
    /**
     * Caller's listener for the loads; null for none.
     */
    public AdListener adListener;

    /**
     * Puts a banner (banner set) or else a native ad of adWidth x adHeight dp (-1 for the full
     * width) into the container and requests an ad for it with one of the keyword groups.
     */
    public void loadAd(Activity activity, blAdMobContainerView containerView, String adUnitId, boolean banner,
                       boolean nativeAd, int adWidth, int adHeight, String[][] keywords, String adLabel) {
        container = containerView;
        label = adLabel != null ? adLabel : (banner ? "Banner" : "Native");
        final AdRequest.Builder builder = new AdRequest.Builder();
        if (keywords != null && keywords.length > 0) {
            for (String keyword : keywords[(int) (Math.random() * keywords.length)]) {
                builder.addKeyword(keyword);
            }
        }
        request = builder.build();
        loaded = new AdListener() {
            @Override
            public void onAdLoaded() {
                adCount++;
                path = label;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        };
        if (banner) {
            bannerView = new AdView(activity);
            bannerView.setAdSize(AdSize.SMART_BANNER);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdListener(loaded);
            container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerView.loadAd(request);
        } else if (nativeAd) {
            interstitialView = new NativeExpressAdView(activity);
            interstitialView.setAdSize(new AdSize(adWidth > 0 ? adWidth : AdSize.FULL_WIDTH, adHeight));
            interstitialView.setAdUnitId(adUnitId);
            interstitialView.setAdListener(loaded);
            container.addView(interstitialView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            interstitialView.loadAd(request);
        }
    }
}
