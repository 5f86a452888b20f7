// Stand-in for Play services' ad listener (the ads SDK is not rebuilt): the callbacks the app's ad
// layer overrides, all empty. The stand-in ads report through them: a banner reports loaded, an
// interstitial or native load ends in no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
