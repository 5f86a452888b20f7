/*
 * Writes an on or off line to the app's log when the daytime stay-connected option is switched;
 * returning true lets the new value be saved.
 */
package unnamed;

import android.preference.Preference;

final class StayAwakeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	StayAwakeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Logger.log(owner.getActivity(), "stay connected (day) " + ((Boolean) newValue ? "on" : "off"));
		return true;
	}
}
