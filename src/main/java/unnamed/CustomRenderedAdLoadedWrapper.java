/*
 * Adapts the public custom-rendered-ad listener to the internal stub: each load callback wraps the
 * delivered renderer in a RenderedAdWrapper and forwards it to the wrapped listener.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;

public final class CustomRenderedAdLoadedWrapper extends OnCustomRenderedAdLoadedListenerStub {
    private final OnCustomRenderedAdLoadedListener wrappedListener;

    public CustomRenderedAdLoadedWrapper(OnCustomRenderedAdLoadedListener onCustomRenderedAdLoadedListener) {
        this.wrappedListener = onCustomRenderedAdLoadedListener;
    }

    @Override
    public final void onAdLoaded(IStatusService renderer) {
        this.wrappedListener.onCustomRenderedAdLoaded(new RenderedAdWrapper(renderer));
    }
}
