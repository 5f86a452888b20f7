package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;

/**
 * The screen filter's notification icon is kept with the filter's settings ("screen_filter"), and
 * shown or hidden at once.
 */
final class SfNotyIconChangeListener implements Preference.OnPreferenceChangeListener {
	final PrefPageController owner;

	SfNotyIconChangeListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean enabled = (Boolean) newValue;
		Context ctx = owner.getActivity();
		PrefUtil.commitEditor(ctx.getSharedPreferences("screen_filter", 0).edit()
				.putBoolean("sf_noty_icon", enabled));
		NotificationHelper.showScreenFilterNotification(ctx, enabled && DontKillMeRecv.isScreenFilterShown());
		return true;
	}
}
