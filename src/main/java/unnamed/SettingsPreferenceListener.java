/*
 * Handles a boolean preference change for PrefPageController: enabling is refused when airplane
 * mode can't be toggled, otherwise night settings update.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	SettingsPreferenceListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object o) {
		final boolean newValue = (Boolean) o;
		final Activity act = owner.getActivity();
		boolean ret;
		// Returning false makes the Preference keep its old value; turning the option off is
		// always accepted.
		if (newValue && ConnectivityToggles.canToggleAirplaneMode(act) == false) {
			PrefPageController.showAirplaneModeNotSupported(owner);
			ret = false;
		} else {
			PrefPageController.updateNightPrefs(owner, newValue);
			ret = true;
		}
		return ret;
	}
}
