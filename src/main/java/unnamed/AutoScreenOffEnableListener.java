/*
 * Logs each change of the auto screen-off switch and lets every change through.
 */
package unnamed;

import android.preference.Preference;

final class AutoScreenOffEnableListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	AutoScreenOffEnableListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Logger.log(owner.getActivity(), "auto scr off " + ((Boolean) newValue ? "on" : "off"));
		// Returning true lets the preference store the new value.
		return true;
	}
}
