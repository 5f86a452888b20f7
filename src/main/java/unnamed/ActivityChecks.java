package unnamed;

import android.os.Bundle;

/**
 * Base of the app's screens: applies the app theme for the screen's kind, reports the screen path
 * to Analytics while the screen is started, and shows the banner ad of the layout through the ad
 * delegate.
 */
public abstract class ActivityChecks extends BaseActivity {

    /**
     * The path under which Analytics records this screen; null records nothing.
     */
    public String getScreenPath() {
        return null;
    }

    /**
     * Screens without ads return null.
     */
    @Override
    public AdLifecycle createDelegate() {
        return new AdBannerManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is created in super.onCreate.
        setTheme(ThemeResolver.getAppTheme(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String path = getScreenPath();
        if (path != null) {
            Analytics.getInstance().onActivityStart(this, path);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getScreenPath() != null) {
            Analytics.getInstance().onActivityStop(this);
        }
    }

    /**
     * Fills the screen's content again from the current state (StateMonitor.requestUpdate).
     */
    protected void refreshContent() {
    }

    /**
     * Shows the layout's banner ad, tracked under adPath; does nothing for a screen without an ad
     * delegate.
     */
    public final void showAd(String adPath) {
        if (delegate instanceof AdBannerManager) {
            ((AdBannerManager) delegate).showAds(this, adPath);
        }
    }
}
