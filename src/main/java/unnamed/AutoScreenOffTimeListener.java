/*
 * Logs each new auto screen-off delay, in milliseconds, and always accepts it.
 */
package unnamed;

import android.preference.Preference;

final class AutoScreenOffTimeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	AutoScreenOffTimeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Concatenation means a null value is logged as the text null.
		Logger.log(owner.getActivity(), "auto scr off after " + newValue + " ms");
		return true;
	}
}
