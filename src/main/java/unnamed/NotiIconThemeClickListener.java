/*
 * Preference click handler launching PickBatteryIconThemeWnd from the owner page's activity.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.ao.bi.PickBatteryIconThemeWnd;

/**
 * Opens the picker of the notification icon theme.
 */
final class NotiIconThemeClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	NotiIconThemeClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PickBatteryIconThemeWnd.launch(owner.getActivity());
		// True marks the click handled, so the preference runs no default action.
		return true;
	}
}
