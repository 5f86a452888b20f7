package unnamed;

import android.preference.Preference;

// 分享程序
final class ShareClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment2 fragment;

    ShareClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        final FragmentActivityRef act = fragment.getActivity();
        // The value 100 is passed through unchanged.
        AppInviteHelper.shareApp(act, 100);
        return true;
    }
}
