/*
 * Refreshes a preference's temperature summary when its integer value changes, passing half the
 * new value, so 45 becomes 22.5.
 */
package unnamed;

import android.preference.Preference;

final class ScaledValueChangeListener implements
		Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	ScaledValueChangeListener(PrefPageController o) {
		owner = o;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		PrefPageController.setTemperatureSummary(owner.getActivity(), pref,
				((Integer) newValue).intValue() / 2f, true);
		// Returning true lets the preference store the new value.
		return true;
	}
}
