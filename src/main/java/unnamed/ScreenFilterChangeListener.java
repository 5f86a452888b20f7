/*
 * Stores the mode 1 filter's new on/off state, has ScreenFilterController show whichever filter
 * the settings now ask for, and updates the switch's summary; turning the filter on also checks
 * the usage permission.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

/**
 * Turns the default screen filter (mode 1) on or off, as PreferenceChangeHandler does for mode 2.
 */
final class ScreenFilterChangeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	ScreenFilterChangeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final boolean isEnabled = (Boolean) newValue;
		final PrefWnd wnd = (PrefWnd) owner.getActivity();
		ScreenFilterPrefs.setEnabled(wnd, 1, isEnabled);
		ScreenFilterController.refresh(wnd);
		PrefPageController.updateFilterSummary(owner, (blSwitchPreference) preference, 1);
		if (isEnabled) {
			PrefPageController.checkUsagePermission(wnd);
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
}
