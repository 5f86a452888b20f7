/*
 * A tap on the preference passes the owning controller's activity to PrefWnd.openSyncSettings;
 * returning true marks the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SysSyncClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	SysSyncClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openSyncSettings(owner.getActivity());
		return true;
	}
}
