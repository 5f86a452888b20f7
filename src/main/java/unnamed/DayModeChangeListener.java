/*
 * Logs each change of the day mode preference as "day mode on" or "day mode off".
 */
package unnamed;

import android.preference.Preference;

final class DayModeChangeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	DayModeChangeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Logger.log(owner.getActivity(), "day mode " + ((Boolean) newValue ? "on" : "off"));
		// Returning true lets the preference store the new value.
		return true;
	}
}
