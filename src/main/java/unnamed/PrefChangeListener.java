/*
 * Preference-change callback that passes the new Boolean value to PrefWnd.setAppEnabled for the
 * owner's activity, with the third argument true. It always accepts the change by returning true.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefChangeListener implements Preference.OnPreferenceChangeListener { 
	final PrefPageController owner;
	
	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		final Context ctxt = this.owner.getActivity();
		// The cast requires a Boolean value; any other type throws ClassCastException.
		PrefWnd.setAppEnabled(ctxt, (Boolean) newValue, true);
		return true;
	}

	PrefChangeListener(PrefPageController owner) {
		this.owner = owner;
	}
}
