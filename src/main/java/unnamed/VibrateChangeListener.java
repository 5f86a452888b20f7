package unnamed;

import android.preference.Preference;

/**
 * The vibrate flag is read when the alert goes off, so a change needs nothing more than being
 * stored.
 */
final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment2 fragment;

    VibrateChangeListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
