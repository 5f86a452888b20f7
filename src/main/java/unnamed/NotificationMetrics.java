package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The room the expanded notification gives the action buttons, in dp: the panel's width (0 when
 * it spans the screen) and the margin and padding on each side.
 */
final class NotificationMetrics {
	static float width;
	static float margin = 8;
	static float padding = 8;

	private NotificationMetrics() {
	}

	static void init(Context context) {
		width = 0;
		Resources res = Resources.getSystem();
		int id = res.getIdentifier("notification_panel_width", "dimen", "android");
		if (id != 0) {
			try {
				float px = res.getDimension(id);
				if (px > 0)
					width = CrashReportingInitializer.pxToDp(px);
			} catch (Resources.NotFoundException e) {
			}
		}
	}
}
