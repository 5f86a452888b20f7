package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.srvc.DataProvider;

/**
 * Shows the chosen DashClock icon theme in the preference's summary, and drops the icons drawn in
 * the old one.
 */
final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final DashClockPrefFragment fragment;

    ThemeChangeListener(DashClockPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(DashClockPrefFragment.iconThemeSummary(fragment, (String) newValue));
        DataProvider.clearCache(preference.getContext());
        return true;
    }
}
