/*
 * Builds a platform Notification from NotificationParams. Every field goes to the platform
 * builder, then actions and style are added, the notification is built, and the style's compat
 * extras are written into the result.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

class NotificationBuilder extends NotificationBuilderBase {
	@Override
	public Notification build(final NotificationParams data) {
		final PlatformNotificationBuilder builder = new PlatformNotificationBuilder(data.context,
				data.notification,
				data.contentTitle,
				data.contentText,
				data.contentInfo,
				data.tickerView,
				data.number,
				data.contentIntent,
				data.fullScreenIntent,
				data.largeIcon,
				data.progressMax,
				data.progress,
				data.progressIndeterminate, data.showWhen, data.useChronometer,
				data.priority,
				data.subText,
				data.localOnly,
				data.people, data.extras, data.groupKey,
				data.groupSummary, data.sortKey,
				data.contentView,
				data.bigContentView);
		NotificationCompatUtil.addActions(builder, data.actions);
		NotificationCompatUtil.addStyle(builder, data.style);
		final Notification ret = builder.build();
		// The extras go into the bundle of the built notification, so this step must follow
		// build(). With no style it is skipped.
		if (data.style != null) {
			final Bundle extra = ret.extras;
			data.style.addCompatExtras(extra);
		}
		return ret;
	}
}
