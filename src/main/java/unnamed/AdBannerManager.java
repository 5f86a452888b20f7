/*
 * Decides whether banner ads appear in an activity and, if so, which layout container holds them,
 * then starts ad loading once. showAds looks up a top container, a global container and a
 * title-bar container by id. When ads are off, each container found is hidden. When ads are on,
 * one main container is made visible and the title-bar container follows that choice. The first
 * such call installs a crash handler, creates AdViews and passes the container to a
 * MoreAppsAdLoader; the inherited adContainer field then blocks later starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public final class AdBannerManager extends AdLifecycle {
	boolean topAdShown;

	public static boolean shouldShowAds(Context context) {
		// Ads need more than three recorded app uses, ads enabled in AppConfig and no PRO
		// licence.
		return PrefWnd.getAppUseCount(context) > 3 && AppConfig.getInstance().adsEnabled
				&& !AppConfig.getInstance().licensed;
	}

	public final void showAds(Activity activity, String adConfigSource) {
		ViewGroup localAdContainer = (ViewGroup) activity.findViewById(R.id.ad_container_top);
		ViewGroup globalAdContainer = (ViewGroup) activity.findViewById(R.id.ad_container);
		ViewGroup localAdContainerTitleBar = (ViewGroup) activity.findViewById(R.id.ad_container_title_bar);
		// if no ad container is defined in layout, just don't show ads
		if (globalAdContainer == null && localAdContainer == null) {
			return;
		}
		// distribute ads among two different positions
		ViewGroup adContainer;
		if (!shouldShowAds(activity)) {
			if (globalAdContainer != null) {
				globalAdContainer.setVisibility(View.GONE);
			}
			if (localAdContainer != null) {
				localAdContainer.setVisibility(View.GONE);
			}
			if (localAdContainerTitleBar != null) {
				localAdContainerTitleBar.setVisibility(View.GONE);
			}
		} else {
			if (globalAdContainer == null) {
				adContainer = localAdContainer;
				topAdShown = true;
			} else if (localAdContainer == null) {
				adContainer = globalAdContainer;
				topAdShown = false;
			} else {
				// arbitrarily select one ad position
				topAdShown = (int) (Math.random() * 2) == 0;
				if (topAdShown) {
					adContainer = localAdContainer;
					globalAdContainer.setVisibility(View.GONE);
				} else {
					adContainer = globalAdContainer;
					localAdContainer.setVisibility(View.GONE);
				}
			}
			adContainer.setVisibility(View.VISIBLE);
			if (localAdContainerTitleBar != null) {
				// The title-bar container is visible only when the global container was chosen.
				localAdContainerTitleBar.setVisibility(topAdShown ? View.GONE : View.VISIBLE);
			}
			// this.adContainer is the inherited field, not the local variable, so loading starts
			// only on the first call with ads on; the chosen container must be a
			// blAdMobContainerView or the cast throws.
			if (this.adContainer == null) {
				final blAdMobContainerView adView = (blAdMobContainerView) adContainer;
				AdDisplayCallback adCallback = new MoreAppsAdLoader(this, adConfigSource);
				if (this.adContainer == null) {
					CrashHandlerInstaller.install();
					this.adContainer = new AdViews();
					containerView = adView;
					containerView.adConfig = this;
					adCallback.showAd(activity, this.adContainer, containerView);
				}
			}
		}
	}
}
