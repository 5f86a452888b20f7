/*
 * Keeps the low-battery level preference summary in step with the chosen value by formatting it
 * into a string resource.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.R;

final class LowBatteryLevelChangeListener implements Preference.OnPreferenceChangeListener {

    final PrefPageController mPage;

    LowBatteryLevelChangeListener(PrefPageController page) {
        mPage = page;
    }

    @Override
    public final boolean onPreferenceChange(Preference p, Object newValue) {
        // The new value must be an Integer, or the cast throws ClassCastException; returning true
        // lets the preference store it.
        int level = (Integer) newValue;
        p.setSummary(mPage.getActivity().getString(R.string.pref_low_battery_noty_level_desc, level));

        return true;
    }
}
