package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Night mode is a PRO feature: in the free build without a licence, turning it on offers PRO
 * and leaves it off.
 */
final class NightModeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	NightModeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Activity act = owner.getActivity();
		if ((Boolean) newValue && AppConfig.getInstance().free && !AppConfig.getInstance().licensed) {
			PrefWnd.showBuyProDialog(act);
			return false;
		}
		Logger.log(act, "night mode " + ((Boolean) newValue ? "on" : "off"));
		return true;
	}
}
