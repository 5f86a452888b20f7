package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Stores the night times chosen in the dialog of the "night_mode_time" item and shows them in
 * its summary.
 */
final class ActionDialogCallback {
	final PreferenceClickListener2 owner;

	ActionDialogCallback(PreferenceClickListener2 owner) {
		this.owner = owner;
	}

	final void onTimesSet(boolean weekday, long[] starts, long[] stops) {
		PrefPageController page = owner.host;
		PrefPageController.saveNightModeTimes(page, weekday, starts, stops);
		Preference pref = page.getPreferenceManager().findPreference("night_mode_time");
		if (pref != null) {
			pref.setSummary(PrefWnd.getNightModeTimeDescPref(page.getActivity()));
		}
	}
}
