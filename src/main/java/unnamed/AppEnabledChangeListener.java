package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * The watch settings' copy of the app's on/off switch: applies the change the way the main
 * settings do.
 */
final class AppEnabledChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment2 fragment;

    AppEnabledChangeListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        PrefWnd.setAppEnabled(fragment.getActivity(), (Boolean) newValue, true);
        return true;
    }
}
