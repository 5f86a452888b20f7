package unnamed;

import com.google.android.gms.analytics.HitBuilders.HitBuilder;

/**
 * Hit parameters for a screen view.
 */
public final class ScreenViewParams extends HitBuilder {
    public ScreenViewParams() {
        set("&t", "screenview");
    }
}
