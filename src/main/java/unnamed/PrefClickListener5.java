/*
 * Preference click handler that opens the more-apps screen through PrefWnd for the host fragment's
 * activity and reports the click as consumed.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefClickListener5 implements Preference.OnPreferenceClickListener {
	PrefClickListener5(PrefScreenFragment paramPrefWnd) {
		host = paramPrefWnd;
	}

	@Override
	public final boolean onPreferenceClick(Preference paramPreference) {
		PrefWnd.openMoreApps(host.getActivity());
		return true;
	}

	final PrefScreenFragment host;
}
