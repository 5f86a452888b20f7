/*
 * Writes an on or off line to the app's log when the night stay-connected option is switched;
 * returning true lets the new value be saved.
 */
package unnamed;

import android.preference.Preference;

final class StayAwakeNightListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	StayAwakeNightListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Logger.log(owner.getActivity(), "stay connected (night) " + ((Boolean) newValue ? "on" : "off"));
		return true;
	}
}
