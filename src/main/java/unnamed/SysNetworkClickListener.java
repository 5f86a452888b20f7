/*
 * A tap on the preference passes the owning controller's activity to PrefWnd.openWirelessSettings;
 * returning true marks the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SysNetworkClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	SysNetworkClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openWirelessSettings(owner.getActivity());
		return true;
	}
}
