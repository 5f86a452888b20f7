/*
 * Single-method callback that receives an activity, an AdViews bundle and a blAdMobContainerView.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public interface AdDisplayCallback {

    void showAd(Activity activity, AdViews views, blAdMobContainerView adMobContainer);
}
