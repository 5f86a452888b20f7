/*
 * Wraps a platform Notification.Builder that is configured from a template Notification plus many
 * explicit fields. The constructor copies the template's time, icon, content, ticker, sound,
 * vibration, lights, defaults, delete intent and flag bits into the builder. It adds the title,
 * text, progress, grouping, color and visibility passed in, and keeps its own extras bundle and
 * custom views. getNotification sets those extras, builds, and then replaces the content, big and
 * heads-up views wherever custom ones were given. extend and getBuilder let other code adjust the
 * builder before that.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Helper class to build notifications.
 */
public final class NotificationCompatBuilder implements NotificationSource, BuilderSource {
  /** The backing builder object. */
  private Notification.Builder builder;

  /** Holding custom carried data. */
  private Bundle extras;
  private RemoteViews contentView;
  private RemoteViews bigContentView;
  private RemoteViews headsUpContentView;

  public NotificationCompatBuilder(Context context, Notification n, CharSequence title,
      CharSequence text, CharSequence info, RemoteViews tickerView, int number,
      PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
      int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
      boolean useChronometer, int priority, CharSequence subText, boolean localOnly,
      String category, ArrayList<String> people, Bundle extras, int color, int visibility,
      Notification publicVersion, String groupKey, boolean groupSummary, String sortKey,
      RemoteViews contentView, RemoteViews bigContentView, RemoteViews headsUpContentView) {
    // Flag bits from the template become booleans. For example, FLAG_ONGOING_EVENT in n.flags
    // yields setOngoing(true), and FLAG_HIGH_PRIORITY decides whether the full-screen intent is
    // high priority.
    Notification.Builder b = new Notification.Builder(context)
        .setWhen(n.when)
        .setShowWhen(showWhen)
        .setSmallIcon(n.icon, n.iconLevel)
        .setContent(n.contentView)
        .setTicker(n.tickerText, tickerView)
        .setSound(n.sound, n.audioStreamType)
        .setVibrate(n.vibrate)
        .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
        .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
        .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
        .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
        .setDefaults(n.defaults)
        .setContentTitle(title)
        .setContentText(text)
        .setSubText(subText)
        .setContentInfo(info)
        .setContentIntent(contentIntent)
        .setDeleteIntent(n.deleteIntent)
        .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
        .setLargeIcon(largeIcon)
        .setNumber(number)
        .setUsesChronometer(useChronometer)
        .setPriority(priority)
        .setProgress(progressMax, progress, progressIndeterminate)
        .setLocalOnly(localOnly)
        .setGroup(groupKey)
        .setGroupSummary(groupSummary)
        .setSortKey(sortKey)
        .setCategory(category)
        .setColor(color)
        .setVisibility(visibility)
        .setPublicVersion(publicVersion);

    // Extras go into a new Bundle, so adding or removing keys in the caller's bundle afterwards
    // does not affect this builder; null extras give an empty bundle.
    Bundle betterExtras = new Bundle();
    if (extras != null) {
      betterExtras.putAll(extras);
    }
    // people must not be null, because the loop iterates it directly and adds each entry as a
    // person.
    for (String person : people) {
      b.addPerson(person);
    }

    this.builder = b;
    this.extras = betterExtras;
    this.contentView = contentView;
    this.bigContentView = bigContentView;
    this.headsUpContentView = headsUpContentView;
  }

  @Override
  public final void extend(NotificationExtender extender) {
    NotificationExtensions.extend(builder, extender);
  }

  @Override
  public final Notification.Builder getBuilder() {
    return builder;
  }

  @Override
  public final Notification getNotification() {
    // setExtras replaces whatever extras the builder holds with the constructor's bundle, right
    // before build.
    builder.setExtras(extras);
    Notification n = builder.build();
    // Custom views are assigned after build, so they override the views that build produced; null
    // leaves the built view in place.
    if (contentView != null) {
      n.contentView = contentView;
    }
    if (bigContentView != null) {
      n.bigContentView = bigContentView;
    }
    if (headsUpContentView != null) {
      n.headsUpContentView = headsUpContentView;
    }
    return n;
  }
}
