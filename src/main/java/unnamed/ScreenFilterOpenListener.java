/*
 * Clicking the preference starts ScreenFilterWnd for the default filter from the page's activity.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * Opens the settings of the default screen filter (mode 1).
 */
final class ScreenFilterOpenListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	ScreenFilterOpenListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		ScreenFilterWnd.startDefault(owner.getActivity());
		// True marks the click as handled.
		return true;
	}
}
