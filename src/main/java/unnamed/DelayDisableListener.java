/*
 * When the disable-delay preference changes, parses the chosen value as a long, caches it in
 * PrefWnd and rewrites the summary to describe it.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class DelayDisableListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	DelayDisableListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Non-numeric text throws NumberFormatException here.
		long delay = Long.parseLong((String) newValue);
		PrefWnd.setCachedDelayToDisable(delay);
		preference.setSummary(PrefPageController.disableDelayDesc(owner, delay));
		return true;
	}
}
