/*
 * Writes the chosen full battery level into the preference's summary text and accepts the change.
 * newValue must be an Integer, or the cast fails.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.R;

final class FullBatteryLevelListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	FullBatteryLevelListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary(owner.getActivity().getString(R.string.pref_full_battery_level_desc, (Integer) newValue));
		return true;
	}
}
