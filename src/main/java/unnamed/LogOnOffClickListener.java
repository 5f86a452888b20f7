/*
 * Opens the on/off history screen when the preference is clicked and reports the click as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.history.HistoryOnOffWnd;

/**
 * Opens the on/off log.
 */
final class LogOnOffClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;

	LogOnOffClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// The owner's activity serves as the intent's context and also starts it.
		Activity act = owner.getActivity();
		act.startActivity(new Intent(act, HistoryOnOffWnd.class));
		return true;
	}
}
