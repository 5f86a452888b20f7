/*
 * Logs the power source picked for day mode, shows its description as the summary, and accepts the
 * change.
 */
package unnamed;

import android.preference.Preference;

/**
 * The day counterpart of NightModeChangeListener.
 */
final class StayAwakePowerSourceListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	StayAwakePowerSourceListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int src = Integer.parseInt((String) newValue);
		// 2 logs as USB, 3 as any external source, and any other number, for example 1, as
		// AC/Wireless.
		Logger.log(owner.getActivity(), (src == 2 ? "USB" : src == 3 ? "ANY EXTERNAL" : "AC/Wireless")
				+ " source for day mode");
		preference.setSummary(PrefPageController.powerSourceDesc(owner, src));
		return true;
	}
}
