package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The screen filter preset of each screen filter widget, kept in "pref_widget_1x1_sf" under "c" and
 * "a" followed by the widget id. ConfigureScreenFilterWnd writes the keys, and
 * WidgetProviderScreenFilter removes them when the widget is deleted.
 */
public final class WidgetScreenFilterPrefs {
	private WidgetScreenFilterPrefs() {
	}

	/**
	 * Like ScreenFilterPrefs, the colour is returned opaque, so it compares equal to the filter's
	 * own colour. A widget not configured yet gets black.
	 */
	public static int getColor(Context context, int widgetId) {
		return prefs(context).getInt("c" + widgetId, 0xff000000) | 0xff000000;
	}

	/**
	 * A widget not configured yet gets 0.85, the filter's own default.
	 */
	public static float getAlpha(Context context, int widgetId) {
		return prefs(context).getFloat("a" + widgetId, 0.85f);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("pref_widget_1x1_sf", Context.MODE_PRIVATE);
	}
}
