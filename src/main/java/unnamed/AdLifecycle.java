/*
 * Owns one AdViews holder with an optional banner view and an optional interstitial view, and
 * forwards the host's lifecycle calls to both. resume and pause touch a view only when it is
 * non-null and swallow any Throwable, so a failing view never stops the other from being handled.
 * destroy tears the views down and then clears every reference, after which resume and pause do
 * nothing until adContainer is set again.
 */
package unnamed;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public abstract class AdLifecycle {
    public static String adTag = null;
    public AdViews adContainer = null;
    public blAdMobContainerView containerView = null;

    public final void resume() {
        if (this.adContainer != null) {
            AdViews adViews = this.adContainer;
            if (adViews.bannerView != null) {
                try {
                    adViews.bannerView.resume();
                } catch (Throwable th) {
                }
            }
            if (adViews.interstitialView != null) {
                try {
                    adViews.interstitialView.resume();
                } catch (Throwable th2) {
                }
            }
        }
    }

    public final void pause() {
        if (this.adContainer != null) {
            AdViews adViews = this.adContainer;
            if (adViews.bannerView != null) {
                try {
                    adViews.bannerView.pause();
                } catch (Throwable th) {
                }
            }
            if (adViews.interstitialView != null) {
                try {
                    adViews.interstitialView.pause();
                } catch (Throwable th2) {
                }
            }
        }
    }

    public final void destroy() {
        if (this.adContainer != null) {
            AdViews adViews = this.adContainer;
            if (adViews.bannerView != null) {
                try {
                    // The view is detached from its parent container before destroy, so the layout
                    // no longer holds a destroyed ad; a null container just skips the detach.
                    if (adViews.container != null) {
                        adViews.container.removeView(adViews.bannerView);
                    }
                    adViews.bannerView.destroy();
                } catch (Throwable th) {
                }
                // Cleared outside the try block, so the reference is dropped even when removeView
                // or destroy throws.
                adViews.bannerView = null;
            }
            if (adViews.interstitialView != null) {
                try {
                    if (adViews.container != null) {
                        adViews.container.removeView(adViews.interstitialView);
                    }
                    adViews.interstitialView.destroy();
                } catch (Throwable th2) {
                }
                adViews.interstitialView = null;
            }
            adViews.container = null;
            adViews.loaded = null;
            adViews.request = null;
            adViews.label = null;
        }
        this.adContainer = null;
        this.containerView = null;
    }
}
