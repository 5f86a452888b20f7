package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Brings the screen filter overlay and its notification in line with the settings: shown in the
 * default filter's colour while the app is enabled and the filter is on, hidden otherwise.
 */
public final class NotificationUpdater {
	private NotificationUpdater() {
	}

	public static void refresh(Context context) {
		int color = 0;
		if (PrefWnd.isAppEnabled(context) && ScreenFilterPrefs.isEnabled(context, 1)) {
			// The stored alpha is the transparency: 0.85 leaves 15% of the colour.
			float alpha = ScreenFilterPrefs.getAlpha(context, 1);
			color = ScreenFilterPrefs.getColor(context, 1) & 0x00ffffff
					| ((255 - (int) (alpha * 255f + 0.5f)) << 24);
		}
		DontKillMeRecv.sendShowScreenFilter(context, color);
	}
}
