/*
 * Clicking the preference starts ScreenFilterWnd for the day filter from the page's activity.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * Opens the settings of the day screen filter (mode 2).
 */
final class ScreenFilterDayClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	ScreenFilterDayClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		ScreenFilterWnd.startDay(owner.getActivity());
		// True marks the click as handled.
		return true;
	}
}
