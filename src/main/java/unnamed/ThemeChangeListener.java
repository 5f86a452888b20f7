package unnamed;

import android.preference.Preference;

/**
 * Shows the chosen DashClock icon theme in the preference's summary.
 */
final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final DashClockPrefFragment fragment;

    ThemeChangeListener(DashClockPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(DashClockPrefFragment.iconThemeSummary(fragment, (String) newValue));
        return true;
    }
}
