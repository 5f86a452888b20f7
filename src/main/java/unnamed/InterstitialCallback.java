package unnamed;

/**
 * A screen that waits for InterstitialAdManager's interstitial; only the listener registered last
 * is called.
 */
public interface InterstitialCallback {
    /**
     * The interstitial is ready: true when it was loaded already as the listener registered, false
     * when its load has just finished.
     */
    void onLoadStateChanged(boolean alreadyLoaded);

    /**
     * The interstitial shown was closed.
     */
    void onAdDismissed();
}
