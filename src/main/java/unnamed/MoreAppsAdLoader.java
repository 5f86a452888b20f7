/*
 * Sets up an ad container for an activity and asks AdViews to load an ad into it. It tags the
 * container with the tracking path and the analytics click listener, and wires a click listener to
 * the ad view. It then picks a sized or an unsized load, depending on whether there is room. The
 * ad unit is chosen from the activity type, the theme and whether the manager's top ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.AdviseWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;

final class MoreAppsAdLoader implements AdDisplayCallback {
	MoreAppsAdLoader(final AdBannerManager outerRef, final String trackingPath) {
		bManager = outerRef;
		bTrackingPath = trackingPath;
	}

	@Override
	public final void showAd(final Activity activity, final AdViews adViews, final blAdMobContainerView containerView) {
		final String trackingPath = bTrackingPath;
		final Analytics analytics = Analytics.getInstance();
		containerView.basePath = trackingPath;
		containerView.defaultPath = "2xBattery";
		containerView.clickListener = analytics;
		final View adView = containerView.findViewById(R.id.my_ad_view);
		if (adView != null) {
			adView.setOnClickListener(new PrefClickListener4(this, activity));
		}

		final String[][] searchKeywords = new String[][] { { "notebook", "ipad",
			"tablet" }, { "battery", "solar battery charger", "external backup battery" } };
		final boolean isStatusAdvise = (activity instanceof StatusWnd)
			|| (activity instanceof AdviseWnd);
		final boolean hasEnoughRoom;
		{
			// Below API 16 the unsized path is always taken. StatusWnd and AdviseWnd otherwise
			// always count as having room. Other activities take the unsized path about one time
			// in eight at random, and otherwise need a screen height of at least 500 dp.
			if (Build.VERSION.SDK_INT < 16) {
				hasEnoughRoom = false;
			} else {
				if (isStatusAdvise) {
					hasEnoughRoom = true;
				} else {
					if (AppContext.getRandom().nextInt(8) == 0) {
						hasEnoughRoom = false;
					} else {
						final Point pt = new Point();
						CrashReportingInitializer.getScreenSizeDp(activity, pt);
						hasEnoughRoom = pt.y >= 500;
					}
				}

			}
		}
		final String adUnitId;
		final int adHeight;
		if (hasEnoughRoom) {
			if (isStatusAdvise) {
				adUnitId = ThemeResolver.isDarkTheme(activity) ? "ca-app-pub-0000000000000000/0000000001" : "ca-app-pub-0000000000000000/0000000002";
				adHeight = 320;
			} else {
				adUnitId = "ca-app-pub-0000000000000000/0000000003";
				adHeight = 80;
			}
		} else {
			if (bManager.topAdShown) {
				adUnitId = "ca-app-pub-0000000000000000/0000000004";
			} else {
				adUnitId = "ca-app-pub-0000000000000000/0000000005";
			}
			adHeight = 0;
		}
		if (hasEnoughRoom) {
			// The panel height, passed through pxToDpRounded, is raised to the branch minimum, so
			// a 250 becomes 320 on StatusWnd.
			int scaledAdHeight = CrashReportingInitializer.pxToDpRounded(activity.getResources().getDimensionPixelSize(R.dimen.bl_more_apps_panel_height));
			if (scaledAdHeight < adHeight) {
				scaledAdHeight = adHeight;
			}
			adViews.adListener = null;
			final Point pt = new Point();
			CrashReportingInitializer.getScreenSizeDp(activity, pt);
			final int adWidth;
			// Widths above 1200 dp or below 280 dp are clamped to those bounds, and any width in
			// between passes -1.
			if (pt.x > 1200) {
				adWidth = 1200;
			} else if (pt.x < 280) {
				adWidth = 280;
			} else {
				adWidth = -1;
			}
			adViews.loadAd(activity, containerView, adUnitId, false, true, adWidth, scaledAdHeight,
				searchKeywords, null);
		} else {
			adViews.adListener = null;
			// The unsized load passes 0 for width and height, with both boolean flags reversed.
			adViews.loadAd(activity, containerView, adUnitId, true, false, 0, 0, searchKeywords, null);
		}
	}

	final AdBannerManager bManager;
	final String bTrackingPath;
}
