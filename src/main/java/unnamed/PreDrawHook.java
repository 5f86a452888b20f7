package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a pre-draw listener once: it takes itself off the view's tree observer at the first
 * pre-draw.
 */
public final class PreDrawHook implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final ViewTreeObserver.OnPreDrawListener listener;

    public PreDrawHook(View view, ViewTreeObserver.OnPreDrawListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return listener.onPreDraw();
    }
}
