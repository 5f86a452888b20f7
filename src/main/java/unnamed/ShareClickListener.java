/*
 * Preference click listener that asks AppInviteHelper to share the app from the hosting fragment's
 * activity.
 */
package unnamed;

import android.preference.Preference;
import android.support.v4.app.FragmentActivity;

// 分享程序
final class ShareClickListener implements Preference.OnPreferenceClickListener {
    final PrefScreenFragment fragment;

    ShareClickListener(PrefScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        final FragmentActivity act = fragment.getActivity();
        AppInviteHelper.shareApp(act, 100);
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
