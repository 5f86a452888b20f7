package unnamed;

import android.app.Notification;

/**
 * Where the status notification sits, from the "noty_priority" setting: first with its icon
 * shown (high), last with the icon hidden where Android allows (low), or Android's default
 * place. Auto keeps it first.
 */
final class NotiIconStyle {
	static final int STYLE_AUTO = 0;
	static final int STYLE_SMALL = 1;
	static final int STYLE_TEXT = 2;
	static final int STYLE_LARGE = 3;

	private NotiIconStyle() {
	}

	/** Nothing is kept between notifications. */
	static void resetIcon() {
	}

	static void applyIcon(Notification noti, int style) {
		switch (style) {
		case STYLE_TEXT:
			noti.priority = Notification.PRIORITY_MIN;
			break;
		case STYLE_LARGE:
			noti.priority = Notification.PRIORITY_DEFAULT;
			break;
		default:
			noti.priority = Notification.PRIORITY_MAX;
			break;
		}
	}
}
