/*
 * Turns the new value into a sound URI with PrefWnd, shows the title PrefPageController finds for
 * it as the summary, and accepts the change.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Shows the title of the chosen alert sound.
 */
final class SoundPrefListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	SoundPrefListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary(PrefPageController.ringtoneTitle(owner, PrefWnd.toSoundUri((String) newValue)));
		return true;
	}
}
