/*
 * Builds a Notification from a NotificationBuilderCompat. It copies every field of the compat
 * builder into a NotificationCompatBuilder, adds the actions and then the style, and takes the
 * built notification. When a style is set, it then writes the style's compatibility extras into
 * that notification's extras bundle.
 */
package unnamed;

import android.app.Notification;

class JellybeanNotificationBuilder extends NotificationBuilder {
    @Override
    public Notification build(NotificationBuilderCompat builderCompat) {
        NotificationCompatBuilder builder = new NotificationCompatBuilder(builderCompat.context, builderCompat.notification, builderCompat.contentTitle, builderCompat.contentText, builderCompat.contentInfo, builderCompat.tickerView, builderCompat.number, builderCompat.contentIntent, builderCompat.fullScreenIntent, builderCompat.largeIcon, builderCompat.progressMax, builderCompat.progress, builderCompat.progressIndeterminate, builderCompat.showWhen, builderCompat.useChronometer, builderCompat.priority, builderCompat.subText, builderCompat.localOnly, builderCompat.category, builderCompat.people, builderCompat.extras, builderCompat.color, builderCompat.visibility, builderCompat.publicVersion, builderCompat.groupKey, builderCompat.groupSummary, builderCompat.sortKey, builderCompat.contentView, builderCompat.bigContentView, builderCompat.headsUpContentView);
        NotificationHelper.addActionsToBuilder(builder, builderCompat.actions);
        NotificationHelper.addStyleToBuilder(builder, builderCompat.style);
        Notification notification = builder.getNotification();
        // The style is optional. These extras go into the finished notification rather than the
        // builder, so this step has to run after getNotification().
        if (builderCompat.style != null) {
            builderCompat.style.addCompatExtras(notification.extras);
        }
        return notification;
    }
}
