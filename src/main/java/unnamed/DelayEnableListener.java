/*
 * When the enable-delay preference changes, parses the chosen value as a long, caches it in
 * PrefWnd and rewrites the summary to describe it.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class DelayEnableListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	DelayEnableListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Non-numeric text throws NumberFormatException here.
		long delay = Long.parseLong((String) newValue);
		PrefWnd.setCachedDelayToEnable(delay);
		preference.setSummary(PrefPageController.enableDelayDesc(owner, delay));
		return true;
	}
}
