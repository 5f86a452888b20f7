/*
 * Hands a preference click to PrefWnd.openMoreApps with the owner's activity and returns true, so
 * the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	MoreAppsClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openMoreApps(owner.getActivity());
		return true;
	}
}
