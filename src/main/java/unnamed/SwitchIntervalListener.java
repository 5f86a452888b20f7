/*
 * Parses the chosen switch interval as a long and puts it into PrefWnd's cached copy and the
 * preference's summary; returning true lets it be saved.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * The day counterpart of SummaryUpdateListener.
 */
final class SwitchIntervalListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	SwitchIntervalListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		long interval = Long.parseLong((String) newValue);
		// The cache is set here because the preference value itself is stored only after this
		// method returns true.
		PrefWnd.setCachedSwitchInterval(interval);
		preference.setSummary(PrefPageController.switchIntervalDesc(owner, interval));
		return true;
	}
}
