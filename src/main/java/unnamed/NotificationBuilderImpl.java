/*
 * Older-platform notification builder that fills the builder's existing Notification in place
 * instead of creating a new one, and provides no extras.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

 class NotificationBuilderImpl
  implements NotificationBuilder
{
  @Override
  public Notification build(NotificationBuilderCompat builder)
  {
    Notification notification = builder.notification;
    Context context = builder.context;
    CharSequence contentTitle = builder.contentTitle;
    CharSequence contentText = builder.contentText;
    PendingIntent contentIntent = builder.contentIntent;
    PendingIntent fullScreenIntent = builder.fullScreenIntent;
    // Sets title, text and content intent through the legacy call; the content view set below
    // replaces the layout this call creates.
    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
    notification.fullScreenIntent = fullScreenIntent;
    // Any positive priority ORs 0x80 into the existing flags and keeps the other bits; zero or
    // negative leaves flags as they are.
    if (builder.priority > 0)
    {
      notification.flags = (0x80 | notification.flags);
    }
    if (builder.contentView != null)
      notification.contentView = builder.contentView;
    return notification;
  }

  public Bundle getExtras(Notification paramNotification)
  {
    return null;
  }
}
