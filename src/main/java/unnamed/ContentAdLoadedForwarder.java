/*
 * Adapter that receives raw NativeAdData, wraps it in a new ContentAdWrapper on each call and
 * hands the wrapper to the supplied content-ad-loaded listener.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeContentAd;

final public class ContentAdLoadedForwarder extends ContentAdLoadedListenerBase {
    final private NativeContentAd.OnContentAdLoadedListener listener;
    public ContentAdLoadedForwarder(NativeContentAd.OnContentAdLoadedListener listener) {
        super();
        this.listener = listener;
        return;
    }

    @Override
    final public void forwardContentAd(NativeAdData adData) {
        this.listener.onContentAdLoaded(new ContentAdWrapper(adData));
        return;
    }
}
