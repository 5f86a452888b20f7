package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * The item shows the chosen unit as its title (0 Celsius, 1 Fahrenheit).
 */
final class TempUnitListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	TempUnitListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int unit = Integer.parseInt((String) newValue);
		preference.setTitle(((ListPreference) preference).getEntries()[unit]);
		return true;
	}
}
