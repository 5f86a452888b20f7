/*
 * A tap on the preference passes the owning controller's activity to PrefWnd.openDisplaySettings;
 * returning true marks the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SysDisplayClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	SysDisplayClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		PrefWnd.openDisplaySettings(owner.getActivity());
		return true;
	}
}
