/*
 * Supplies one notification both as a builder and as a built Notification.
 */
package unnamed;

import android.app.Notification;

public interface NotificationSource
{
  public abstract Notification.Builder getBuilder();

  public abstract Notification getNotification();
}
