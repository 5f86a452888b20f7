/*
 * Click handler that opens the more-apps screen through PrefWnd only when the loader's ad
 * container is absent or holds no ads.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefClickListener4 implements View.OnClickListener {
    final MoreAppsAdLoader fragment;
    final Activity activity;

    PrefClickListener4(MoreAppsAdLoader f, Activity a) {
        fragment = f;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        AdLifecycle adLifecycle = fragment.bManager;
        // A missing container counts as zero ads.
        if((adLifecycle.adContainer != null ? adLifecycle.adContainer.adCount : 0) == 0) {
            PrefWnd.openMoreApps(activity);
        }
    }
}
