package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The text colours and sizes of the platform's notifications, read once (attributes in ascending id order), for custom notification
 * layouts on releases whose notification text styles cannot be named in a layout.
 */
final class NotificationTheme {
	static int titleColor;
	static float titleTextSize;
	static int subColor;
	static float subTextSize;
	private static Boolean enabled;

	private NotificationTheme() {
	}

	/** False when the platform styles cannot be read; the layout's own colours stay then. */
	static boolean isThemeEnabled(Context context) {
		if (enabled == null) {
			try {
				float density = context.getResources().getDisplayMetrics().scaledDensity;
				TypedArray a = context.obtainStyledAttributes(android.R.style.TextAppearance_StatusBar_EventContent_Title,
						new int[] {android.R.attr.textSize, android.R.attr.textColor});
				titleColor = a.getColor(1, 0xff000000);
				titleTextSize = a.getDimension(0, 14 * density) / density;
				a.recycle();
				a = context.obtainStyledAttributes(android.R.style.TextAppearance_StatusBar_EventContent,
						new int[] {android.R.attr.textSize, android.R.attr.textColor});
				subColor = a.getColor(1, 0xff808080);
				subTextSize = a.getDimension(0, 12 * density) / density;
				a.recycle();
				enabled = Boolean.TRUE;
			} catch (Throwable e) {
				enabled = Boolean.FALSE;
			}
		}
		return enabled.booleanValue();
	}
}
