package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Turns the screen filter on with a given preset, or off, as a screen filter widget asks, and
 * shows the filter that the settings ask for after they change.
 */
public final class ScreenFilterController {
	private ScreenFilterController() {
	}

	/**
	 * Stores the preset as the filter's own colour and alpha (mode 1) with its on/off state, then
	 * shows the filter that the settings now ask for (refresh).
	 */
	public static void apply(Context context, boolean show, int color, float alpha) {
		ScreenFilterPrefs.setColor(context, 1, color);
		ScreenFilterPrefs.setAlpha(context, 1, alpha);
		ScreenFilterPrefs.setEnabled(context, 1, show);
		refresh(context);
	}

	/**
	 * Shows the filter that the settings ask for now, or removes the overlay: the filter's own
	 * (mode 1) when it is on, else the night (3) or day (2) filter by the time of day, the way
	 * PrefWnd picks the other night and day settings. None while the app is off or while a filter
	 * editor previews the filter in its window (FilterNotifier).
	 */
	public static void refresh(Context context) {
		int mode = 0;
		if (!PrefWnd.isAppEnabled(context) || FilterNotifier.isPreviewing()) {
			mode = 0;
		} else if (ScreenFilterPrefs.isEnabled(context, 1)) {
			mode = 1;
		} else if (PrefWnd.isNightTimeNow(context)) {
			mode = ScreenFilterPrefs.isEnabled(context, 3) ? 3 : 0;
		} else if (PrefWnd.isDayMode(context) && ScreenFilterPrefs.isEnabled(context, 2)) {
			mode = 2;
		}
		int showColor = 0;
		if (mode != 0) {
			final float alpha = ScreenFilterPrefs.getAlpha(context, mode);
			showColor = (ScreenFilterPrefs.getColor(context, mode) & 0x00ffffff)
					| ((255 - (int) (alpha * 255 + 0.5f)) << 24);
		}
		DontKillMeRecv.sendShowScreenFilter(context, showColor);
	}
}
