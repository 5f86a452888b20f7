package unnamed;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Toggling auto-sync instead of data leaves the delays, Wi-Fi handling and "also toggle auto-sync" items
 * without effect, so they are disabled with it; the same rules as in PrefPageController.setupPrefs.
 */
final class AutoSyncListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	AutoSyncListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean autoSync = (Boolean) newValue;
		PreferenceManager preMgr = owner.getPreferenceManager();
		String[] keys = { "also_toggle_auto_sync", "delay_to_enable_data", "delay_to_disable_data" };
		for (String key : keys) {
			Preference pref = preMgr.findPreference(key);
			if (pref != null) {
				pref.setEnabled(!autoSync);
			}
		}
		Preference manageWifi = preMgr.findPreference("manage_wifi");
		if (manageWifi != null) {
			manageWifi.setEnabled(!autoSync && !PrefWnd.isUseVpn(owner.getActivity()));
		}
		Preference stopWhenWifi = preMgr.findPreference("stop_when_wifi");
		if (stopWhenWifi != null) {
			stopWhenWifi.setEnabled(!autoSync && !PrefWnd.isManageWifi(owner.getActivity()));
		}
		return true;
	}
}
