/*
 * Click listener that shares the app through AppInviteHelper from the owning controller's
 * activity, passing 5, and returns true to mark the click handled.
 */
package unnamed;

import android.preference.Preference;

final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    PreferenceClickListener(PrefPageController c) {
        super();
        owner = c;
    }

    final PrefPageController owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppInviteHelper.shareApp(owner.getActivity(), 5);
        return true;
    }
}
