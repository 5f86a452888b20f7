package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * While the app is off, showing its status or not starts or stops the status service at once.
 */
final class ShowStatusListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	ShowStatusListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean show = (Boolean) newValue;
		Context ctx = owner.getActivity();
		if (!PrefWnd.isAppEnabled(ctx)) {
			// setAppEnabled reads the stored value, so it is stored first.
			PrefUtil.commitEditor(PrefWnd.getPrefs(ctx).edit().putBoolean(preference.getKey(), show));
			PrefWnd.setAppEnabled(ctx, false, false);
		}
		return true;
	}
}
