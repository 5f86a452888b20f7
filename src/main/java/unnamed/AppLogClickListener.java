/*
 * Starts HistoryWnd from the owning preference page's activity when the preference is tapped, and
 * returns true to mark the click as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;

/**
 * Opens the app log.
 */
final class AppLogClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	AppLogClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Activity act = owner.getActivity();
		act.startActivity(new Intent(act, HistoryWnd.class));
		return true;
	}
}
