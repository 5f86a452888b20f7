/*
 * A click opens the power usage settings screen, with the owning page's activity as context.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PreferenceClickListener3 implements Preference.OnPreferenceClickListener {

	PreferenceClickListener3(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		final Activity context = owner.getActivity();
		PrefWnd.openPowerUsageSettings(context);
		// Returning true tells the framework the click was handled.
		return true;
	}

	final PrefPageController owner;
}
