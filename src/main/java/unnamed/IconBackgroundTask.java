package unnamed;

import android.view.ViewTreeObserver;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;

/**
 * Paints the icon's background before the icon is first drawn; that frame is skipped so the new
 * colour shows in the next one.
 */
public final class IconBackgroundTask implements ViewTreeObserver.OnPreDrawListener {
    private final NativeAdIconView view;

    public IconBackgroundTask(NativeAdIconView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        NativeAdIconView.refreshBackground(view);
        return NativeAdIconView.clearPreDrawPending(view);
    }
}
