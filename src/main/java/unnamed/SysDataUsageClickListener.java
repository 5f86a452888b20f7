/*
 * A tap on the preference passes the owning controller's activity to
 * PrefWnd.openSecondaryVendorSettings; returning true marks the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SysDataUsageClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	SysDataUsageClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openSecondaryVendorSettings(owner.getActivity());
		return true;
	}
}
