/*
 * Refreshes the preference's summary from its new Integer value with
 * PrefPageController.lowBatteryDesc and always accepts the change.
 */
package unnamed;

import android.preference.Preference;

final class LowPowerDayListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	LowPowerDayListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary(PrefPageController.lowBatteryDesc(owner, (Integer) newValue));
		return true;
	}
}
