/*
 * Opens the screen-off sound preference window via ScreenOffSoundPrefWnd.startIfEnabled when the
 * preference is clicked.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.ScreenOffSoundPrefWnd;

final class ScreenOffSoundClickListener implements
		Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	ScreenOffSoundClickListener(PrefPageController o) {
		owner = o;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		ScreenOffSoundPrefWnd.startIfEnabled(owner.getActivity());
		// Returning true marks the click as handled.
		return true;
	}
}
