package unnamed;

import android.preference.Preference;

/**
 * The stored value counts half degrees, as for the high temperature.
 */
final class LowTempLevelListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	LowTempLevelListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		PrefPageController.setTemperatureSummary(owner.getActivity(), preference,
				((Integer) newValue).intValue() / 2f, false);
		return true;
	}
}
