/*
 * A tap on the preference passes the owning controller's activity to PrefWnd.openVendorSettings;
 * returning true marks the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SysDataClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	SysDataClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openVendorSettings(owner.getActivity());
		return true;
	}
}
