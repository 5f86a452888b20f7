/*
 * Builds, posts and cancels the app's notifications. These are the ongoing battery status entry,
 * the screen-filter and enable-data notices, the stop and update notices, and the battery and
 * temperature alerts. Each kind goes under its own fixed id in the manager that AppContext
 * supplies, so posting again replaces it and cancel removes it. Each public method first checks
 * preferences and a usable context. It then builds a PendingIntent and uses a custom RemoteViews
 * layout below API 13, or plain builder fields or NotificationHelper2 from 13 on. The status path
 * runs refreshStatusNotification, then createStatusNotification, then buildStatusContent. Static
 * paints and one StringBuilder are reused across calls and reset before each use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.support.v4.app.NotificationCompat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

public final class NotificationHelper {
    /**
     * Shared scratch buffer for short texts. Each user calls setLength(0) before appending, so
     * content never carries over from an earlier call.
     */
    private static StringBuilder textBuilder = new StringBuilder(32);
    /**
     * Fill paint for the colour swatch in the screen-filter large icon. It is created lazily once
     * and recoloured on every draw, so its initial white never shows.
     */
    private static Paint filterPaint;
    /**
     * Right-aligned 18sp fill paint for the percentage label on the screen-filter icon. It is
     * drawn after shadowPaint so the label sits on top of its outline.
     */
    private static Paint textPaint;
    /**
     * Stroked copy of the label paint, drawn first with a 3sp stroke so the text gets a dark rim
     * that keeps it readable over any overlay.
     */
    private static Paint shadowPaint;

    /**
     * True from SDK 16 on, the same threshold that isJellyBeanOrLater checks.
     */
    public static boolean supportsExpandedViews() {
        return DeviceInfo2.getSdkInt() >= 16;
    }

    public static boolean isJellyBeanOrLater() {
        return DeviceInfo2.getSdkInt() >= 16;
    }

    /**
     * Posts the one-time "new version" notice under id 5428542, once PrefWnd says the what's-new
     * notice should be shown. Tapping it opens the main window with source 6 and auto-cancels the
     * notice.
     */
    public static void showUpdateNotification(Context context) {
        if (PrefWnd.shouldShowWhatsNew(context) == false) {
            return;
        }

        // Guards against being called with no context or before resources exist. Every builder
        // call below needs resources for strings and drawables.
        if (context == null || context.getResources() == null) {
            return;
        }

        Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
        resultIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, 6);
        // PendingIntent matching compares an intent's data but ignores its extras. Storing the
        // intent's own URI form, extras included, as its data keeps this entry apart from the
        // other request-code-0 PendingIntents in this class. Without it, FLAG_UPDATE_CURRENT would
        // overwrite their extras.
        resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // From API 21 a different small icon is used, and the app's launcher icon is added as the
        // large icon.
        boolean isLollipop = DeviceInfo2.getSdkInt() >= 21;
        int icon = isLollipop ? R.drawable.ic_stat_star : R.drawable.stat_new_version;

        Bitmap largeIconBitmap = null;
        if (isLollipop) {
            largeIconBitmap = getAppIconBitmap(context, context.getPackageName());
        }

        NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
        notyBuilder = notyBuilder.setSmallIcon(icon);
        notyBuilder.setColor(0xFFF44336);
        notyBuilder.setAutoCancel(true);
        // With only-alert-once set, re-posting under the same id while the notice is still shown
        // updates it silently.
        notyBuilder.setOnlyAlertOnce(true);
        notyBuilder = notyBuilder.setContentTitle(context.getString(R.string.bl_noty_nv_title, AppContext.getInstance().appName))
                .setContentText(context.getString(R.string.bl_noty_nv_desc));
        notyBuilder.setContentIntent(resultPendingIntent);
        // A when of 0 drops the posting time.
        notyBuilder = notyBuilder.setWhen(0);

        if (largeIconBitmap != null) {
            notyBuilder.setLargeIcon(largeIconBitmap);
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        // Any failure from the notification manager is swallowed, so callers never see an
        // exception from posting.
        try {
            mNotyMgr.notify(5428542, notyBuilder.build());
        } catch (Throwable e) {
        }
    }

    /**
     * Returns the installed icon of packageName only when it is a BitmapDrawable. Other drawable
     * types, or a lookup failure such as an unknown package, yield null, and the caller then skips
     * the large icon.
     */
    private static Bitmap getAppIconBitmap(Context context, String packageName) {
        try {
            Drawable drawable = context.getPackageManager()
                    .getApplicationIcon(packageName);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    /**
     * Posts (isStop true) or removes (false) the "stopped" notice under id 5428545. Posting needs
     * the app to be enabled and stop notices to be turned on. Removal happens whatever the
     * preferences say.
     */
    public static void showStoppedNotification(Context context, boolean isStop) {
        if (isStop && (PrefWnd.isAppEnabled(context) == false
                || PrefWnd.isAppStopNotyEnabled(context) == false)) {
            return;
        }

        if (context == null || context.getResources() == null) {
            return;
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        if (isStop) {
            int source = 3;
            Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
            resultIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, source);
            resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            int icon = R.drawable.stat_app_stop;

            NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
            notyBuilder = notyBuilder.setSmallIcon(icon);
            String title;
            // The title says which schedule period was stopped, using the same night-time test as
            // the status title in buildStatusContent.
            if (PrefWnd.isNightTimeNow(context)) {
                title = context.getString(R.string.run_in_night_stopped);
            } else {
                title = context.getString(R.string.run_in_day_stopped);
            }
            // No body text, so the title alone fills the entry.
            notyBuilder = notyBuilder.setContentTitle(title).setContentText(null);
            notyBuilder.setContentIntent(resultPendingIntent);
            notyBuilder.setOnlyAlertOnce(true);
            // Unlike most notices here, this one carries the current time, so it shows when the
            // stop happened.
            notyBuilder = notyBuilder.setWhen(System.currentTimeMillis());
            try {
                mNotyMgr.notify(5428545, notyBuilder.build());
            } catch (Throwable e) {
            }
        } else {
            try {
                mNotyMgr.cancel(5428545);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Shows (enable true) or cancels the ongoing screen-filter notice under id 5428541. Showing
     * needs the app enabled, the notification icon preference on, and filter slot 1 active. If the
     * filter is off, the method returns without posting or cancelling anything.
     */
    public static void showScreenFilterNotification(Context context, boolean enable) {
        if (enable && (PrefWnd.isAppEnabled(context) == false
                || ScreenFilterPrefs.isNotyIconEnabled(context) == false)) {
            return;
        }

        if (context == null || context.getResources() == null) {
            return;
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        if (enable) {
            if (ScreenFilterPrefs.isEnabled(context, 1) == false) {
                return;
            }

            Resources res = context.getResources();
            RemoteViews view = null;
            // Colour channels become percentages. For example, red 128 gives 128/255 ≈ 0.502, then
            // 50.2. These values fill the RGB description.
            int color = ScreenFilterPrefs.getColor(context, 1);
            float rByte = Color.red(color) / 255f;
            float gByte = Color.green(color) / 255f;
            float bByte = Color.blue(color) / 255f;
            // alphaPer scales the stored alpha by 100, so an alpha of 0.45 is shown as 45.
            float alpha = ScreenFilterPrefs.getAlpha(context, 1);
            float rPer = rByte * 100;
            float gPer = gByte * 100;
            float bPer = bByte * 100;
            float alphaPer = alpha * 100;

            Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
            // The intent carries a switch extra of 2 as well as source 2, so opening it can go to
            // a specific part of the main window.
            resultIntent.putExtra(BaseStartActivity.EXTRA_SWITCH, 2);
            resultIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, 2);
            resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            String title = res.getString(R.string.noty_scf_title);
            String subText = res.getString(R.string.noty_scf_rgb_desc, rPer, gPer, bPer);
            NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
            notyBuilder = notyBuilder.setSmallIcon(R.drawable.stat_scf);
            // Reads colorPrimary from the context's theme for the accent colour, falling back to
            // the light primary colour resource. The TypedArray must be recycled once read.
            TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
            int appPrimaryColor = a.getColor(0, context.getResources().getColor(R.color.color_light_primary));
            a.recycle();
            notyBuilder.setColor(appPrimaryColor);
            // Ongoing, so the user cannot swipe it away while the filter runs. Only a call with
            // enable false removes it.
            notyBuilder.setOngoing(true);
            notyBuilder.setContentIntent(resultPendingIntent);
            notyBuilder = notyBuilder.setWhen(0);

            Notification noty;
            // Below API 13 the notice uses the custom noty_view layout, with the RGB and
            // transparency text joined in one line.
            if (isApiAtLeast13() == false) {
                view = new RemoteViews(context.getPackageName(), R.layout.noty_view);
                view.setImageViewResource(R.id.icon, R.drawable.stat_scf);
                view.setTextViewText(R.id.title, title);
                view.setTextViewText(R.id.mode, res.getString(R.string.noty_scf_sub_title));
                view.setTextViewText(R.id.unplug, "");
                textBuilder.setLength(0);
                textBuilder.append(subText)
                        .append(' ')
                        .append(res.getString(R.string.noty_scf_trans_desc, alphaPer));
                view.setTextViewText(R.id.text, textBuilder);
                applyTextColors(context, view);
                noty = notyBuilder.build();
                noty.contentView = view;
            } else {
                // From API 13 a 64dp large icon is drawn instead, with a colour swatch, an overlay
                // image and a transparency label. The int cast truncates, so 45.9 shows as "45%".
                int alphaPerInt = (int) alphaPer;
                int bmpSize = CrashReportingInitializer.dpToPxRounded(64);
                Bitmap largeIconBmp = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(largeIconBmp);
                float rectSize = CrashReportingInitializer.spToPx(14);
                float paddingTopRight = CrashReportingInitializer.spToPx(13);
                // The 14sp swatch sits 13sp in from the top and right edges. For a 64dp bitmap
                // this puts its left edge at bmpSize − 27sp.
                float rectLeft = bmpSize - paddingTopRight - rectSize;
                float rectTop = paddingTopRight;
                if (filterPaint == null) {
                    filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    filterPaint.setColor(Color.WHITE);
                }
                final Paint paint = filterPaint;
                int tuneBorder = CrashReportingInitializer.dpToPxRounded(2);
                // A blue square is drawn first. Then the filter colour fills a square inset by 2dp
                // on each side, leaving a blue frame that stays visible even for dark or clear
                // filter colours.
                paint.setColor(Color.BLUE);
                canvas.drawRect(rectLeft, rectTop, rectLeft + rectSize, rectTop + rectSize, paint);
                paint.setColor(color);
                canvas.drawRect(rectLeft + tuneBorder, rectTop + tuneBorder, rectLeft + rectSize - tuneBorder,
                        rectTop + rectSize - tuneBorder, paint);
                // The overlay is stretched over the whole bitmap after the swatch, so it is drawn
                // on top of it. The cast assumes the resource is a bitmap.
                Drawable overlayDrawable = res.getDrawable(R.drawable.noty_screen_filter);
                ((BitmapDrawable) overlayDrawable).setBounds(0, 0, bmpSize, bmpSize);
                overlayDrawable.draw(canvas);

                textBuilder.setLength(0);
                textBuilder.append(alphaPerInt)
                        .append('%');
                String alphaText = textBuilder.toString();
                if (textPaint == null) {
                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    textPaint.setTextSize(CrashReportingInitializer.spToPx(18));
                    textPaint.setColor(Color.WHITE);
                }
                final Paint textP = textPaint;
                if (shadowPaint == null) {
                    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    shadowPaint.setTextAlign(Paint.Align.RIGHT);
                    shadowPaint.setTextSize(CrashReportingInitializer.spToPx(18));
                    shadowPaint.setColor(0x80000000);
                    shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    shadowPaint.setStrokeWidth(CrashReportingInitializer.spToPx(3));
                }
                final Paint shadowP = shadowPaint;
                float textSize = CrashReportingInitializer.spToPx(14);
                float textYMove = CrashReportingInitializer.spToPx(17);
                // The shadow pass must come before the fill pass at the same point, or the dark
                // stroke would cover the white text. Right alignment anchors the label's end 14sp
                // from the right edge and its baseline 17sp above the bottom.
                canvas.drawText(alphaText, bmpSize - textSize, bmpSize - textYMove, shadowP);
                canvas.drawText(alphaText, bmpSize - textSize, bmpSize - textYMove, textP);

                notyBuilder.setLargeIcon(largeIconBmp);
                notyBuilder.setContentTitle(title);
                notyBuilder.setContentText(subText);
                noty = notyBuilder.build();
            }

            try {
                mNotyMgr.notify(5428541, noty);
            } catch (Throwable e) {
            }
        } else {
            try {
                mNotyMgr.cancel(5428541);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Shows or cancels the enable-data notice under id 5428540. Showing is skipped only when the
     * app is disabled and status display while disabled is also off. Tapping sends a broadcast to
     * MainRecv instead of opening a window.
     */
    public static void showEnableDataNotification(Context context, boolean enable,
                                                  long timeStamp) {
        if (enable && PrefWnd.isAppEnabled(context) == false
                && PrefWnd.isShowStatusWhenDisabled(context) == false) {
            return;
        }

        if (context == null || context.getResources() == null) {
            return;
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        if (enable) {
            RemoteViews view = null;
            Intent actionIntent = new Intent(context, MainRecv.class);
            actionIntent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.EnableDataAction");
            PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0,
                    actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The title embeds timeStamp as a 24-hour clock time with seconds.
            String title = context.getString(R.string.noty_enable_data_at_time,
                    DateFormat.format("kk:mm:ss", timeStamp));
            String subText = context.getString(R.string.noty_enable_data_desc);
            NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
            notyBuilder = notyBuilder.setSmallIcon(R.drawable.stat_enable_data);
            notyBuilder.setAutoCancel(true);
            notyBuilder.setContentIntent(actionPendingIntent);
            notyBuilder = notyBuilder.setWhen(0);

            Notification noty;
            if (isApiAtLeast13() == false) {
                view = new RemoteViews(context.getPackageName(), R.layout.noty_view);
                view.setImageViewResource(R.id.icon, R.drawable.stat_enable_data);
                view.setTextViewText(R.id.mode, title);
                view.setTextViewText(R.id.unplug, "");
                view.setTextViewText(R.id.text, subText);
                applyTextColors(context, view);
                noty = notyBuilder.build();
                noty.contentView = view;
            } else {
                notyBuilder.setContentTitle(title);
                notyBuilder.setContentText(subText);
                noty = notyBuilder.build();
            }
            // No-clear keeps the notice through "clear all". Auto-cancel still removes it when it
            // is tapped.
            noty.flags |= Notification.FLAG_NO_CLEAR;

            try {
                mNotyMgr.notify(5428540, noty);
            } catch (Throwable e) {
            }
        } else {
            try {
                mNotyMgr.cancel(5428540);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Rebuilds the status notification and puts it under id 5428548. Nothing happens when the app
     * is disabled and status display while disabled is off.
     */
    public static void refreshStatusNotification(Context context) {
        if (PrefWnd.isAppEnabled(context) == false
                && PrefWnd.isShowStatusWhenDisabled(context) == false) {
            return;
        }

        PrefWnd.isAlwaysEnabled();

        if (context == null || context.getResources() == null) {
            return;
        }

        Notification noty = createStatusNotification(context);
        // A null result means nothing should change, for example after createStatusNotification
        // reset the icon theme.
        if (noty != null) {
            NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
            try {
                // An icon of 0 means the builder produced the hidden placeholder or had no icon,
                // so any posted status entry is removed instead of updated.
                if (noty.icon == 0) {
                    mNotyMgr.cancel(5428548);
                } else {
                    mNotyMgr.notify(5428548, noty);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Removes the status entry. If an icon-theme package is configured, it then asks AddOnManager
     * to refresh that add-on component with true.
     */
    public static void cancelStatusNotification(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        try {
            mNotyMgr.cancel(5428548);
        } catch (Throwable e) {
        }

        String packageName = PrefWnd.getNotiIconTheme(context);
        if (TextUtil.isEmpty(packageName)) {
            return;
        }

        ComponentName componentName = AddOnManager.getInstance(context).findComponent(packageName);
        AddOnManager.getInstance(context).refreshComponent(componentName, true);
    }

    /**
     * Posts the iconless placeholder from createHiddenNotification under id 5428539 and logs
     * whether posting worked.
     */
    public static void hideServiceIcon(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
        try {
            mNotyMgr.notify(5428539, createHiddenNotification(context));
            Logger.log(context, "hide srvc running icon");
        } catch (Throwable e) {
            Logger.log(context, "failed to hide srvc running icon", e);
        }
    }

    /**
     * Decides who renders the status notice. When an add-on is available, the icon levels are the
     * single value 0, and a theme package is set, the add-on path may be taken. Otherwise
     * buildStatusContent(context, false) is returned directly.
     */
    @SuppressLint("NewApi")
    private static Notification createStatusNotification(Context context) {
        int visibility = Notification.VISIBILITY_PUBLIC;
        if (AddOnManager.isAvailable()) {
            int[] iconLevels = AppContext.getIconLevels();
            if (iconLevels.length == 1 && iconLevels[0] == 0) {
                String packageName = PrefWnd.getNotiIconTheme(context);

                if (TextUtil.isEmpty(packageName) == false) {
                    AddOnManager mgr = AddOnManager.getInstance(context);
                    ComponentName componentName = mgr.findComponent(packageName);
                    if (componentName != null) {
                        ConnectionState componentInfo = mgr.getComponentInfo(componentName);
                        // The add-on path runs only when the component is found, has info, and
                        // reports isConnected false. In that case the content is built with a
                        // forced icon and passed on.
                        if (componentInfo != null
                                && componentInfo.isConnected == false) {
                            Notification noty = null;
                            try {
                                // A failure while building is swallowed. noty then stays null, and
                                // null is returned with nothing sent.
                                noty = buildStatusContent(context, true);
                            } catch (Throwable e) {
                            }
                            if (noty != null) {
                                int imgViewId = R.id.icon;
                                float batteryLevel = BatteryUtil.getBatteryLevel();

                                // Visibility is read from the built notification only on API 21+.
                                // Otherwise the VISIBILITY_PUBLIC default is passed.
                                if (DeviceInfo2.getSdkInt() >= 21) {
                                    LollipopCompat.prepare();
                                    visibility = noty.visibility;
                                }
                                AddOnManager addOnMgr = AddOnManager.getInstance(context);
                                PendingIntent contentIntent = noty.contentIntent;
                                RemoteViews contentView = noty.contentView;
                                RemoteViews bigContentView = noty.bigContentView;
                                int priority = noty.priority;
                                if (AddOnManager.isAvailable()) {
                                    // hand the status content over to the icon add-on
                                    if (addOnMgr.connector == null) {
                                        // The connector is created lazily on first use and kept on
                                        // the manager, so later refreshes reuse it.
                                        addOnMgr.connector = new AddOnHost(addOnMgr.context);
                                    }
                                    // The bundle carries the battery level ("bl"), content intent
                                    // ("cpi"), content views ("rv", plus "brv" when an expanded
                                    // view exists), the icon view id ("ivd"), priority ("pri") and
                                    // visibility ("vis"). Keys and types must match what the
                                    // add-on side reads.
                                    Bundle bundle = new Bundle();
                                    bundle.putFloat("bl", batteryLevel);
                                    bundle.putParcelable("cpi", contentIntent);
                                    bundle.putParcelable("rv", contentView);
                                    if (bigContentView != null) {
                                        bundle.putParcelable("brv", bigContentView);
                                    }
                                    bundle.putInt("ivd", imgViewId);
                                    bundle.putInt("pri", priority);
                                    bundle.putInt("vis", visibility);
                                    addOnMgr.connector.sendBundle(componentName, bundle);
                                }
                            }
                            return noty;
                        }
                    }

                    // Reached when the theme package is set but its component is missing, has no
                    // info, or reports connected. The theme preference is then reset to "wnum",
                    // and null tells refreshStatusNotification to leave the entry alone for now.
                    PrefWnd.setNotiIconTheme(context, "wnum");
                    return null;
                }
            }
        }

        return buildStatusContent(context, false);
    }

    /**
     * Builds a placeholder with small icon 0, ongoing, minimum priority and secret visibility.
     * refreshStatusNotification treats icon 0 as a cue to cancel rather than post.
     */
    private static Notification createHiddenNotification(Context context) {
        NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
        Integer icon = 0;
        notyBuilder = notyBuilder.setSmallIcon(icon);
        notyBuilder.setOngoing(true);
        notyBuilder = notyBuilder.setWhen(0);
        notyBuilder.setPriority(Notification.PRIORITY_MIN);
        notyBuilder.setVisibility(Notification.VISIBILITY_SECRET);
        return notyBuilder.setContentTitle(AppContext.getInstance().appName).setContentText("")
                .build();
    }

    /**
     * Builds the status notification from the battery level, run state, schedule mode, unplugged
     * usage and estimated remaining time. It returns null when resources are missing or the
     * PendingIntent cannot be created.
     */
    private static Notification buildStatusContent(Context context, boolean forceDrawIcon) {
        Notification noty = null;
        if (context == null || context.getResources() == null) {
            return noty;
        }

        float batPercent = BatteryUtil.getBatteryLevel();
        // The level is scaled to whole percent and clamped to 0–100, so it can index the icon
        // arrays. For example, 0.473 gives 47, and the truncating cast turns 0.999 into 99.
        int batPercentInt = (int) (batPercent * 100);
        batPercentInt = Math.max(batPercentInt, 0);
        batPercentInt = Math.min(batPercentInt, 100);

        int icon;
        int[] iconLevels = AppContext.getIconLevels();
        // A single-entry array means one fixed icon. Otherwise the array is indexed by percent and
        // needs at least 101 entries.
        if (iconLevels.length == 1) {
            icon = iconLevels[0];
        } else {
            icon = iconLevels[batPercentInt];
        }

        // Icon 0 without forceDrawIcon yields the hidden placeholder.
        if (forceDrawIcon == false && icon == 0) {
            noty = createHiddenNotification(context);
        } else {
            int resId = icon;
            // The layout image falls back to the per-percent resource table when the chosen icon
            // is the empty-battery drawable or 0. The status-bar icon itself stays as chosen.
            if (resId == R.drawable.bempty || resId == 0) {
                resId = AppContext.getIconResources()[batPercentInt];
            }
            Resources res = context.getResources();

            boolean isEnabled = PrefWnd.isAppEnabled(context);
            boolean isStopped = RunStatusPanelFrg.isStopped(context);
            AppContext appCtx = AppContext.getInstance();
            String appName = appCtx.appName;

            Intent actionIntent = new Intent(context, AppContext.getInstance().mainWndClass);
            actionIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, 1);
            actionIntent.setData(Uri.parse(actionIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent actionPendingIntent = null;
            try {
                actionPendingIntent = PendingIntent.getActivity(context, 0, actionIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (Exception e) {
                return noty;
            }

            // The mode line defaults to "day mode disabled". Night time wins over day mode when
            // both tests hold.
            int titleHResId = R.string.noty_day_mode_disabled;
            if (PrefWnd.isNightTimeNow(context)) {
                titleHResId = R.string.noty_night_mode;
            } else if (PrefWnd.isDayMode(context)) {
                titleHResId = R.string.noty_day_mode;
            }
            String mode = res.getString(titleHResId);

            OnOffHistory enabledHistory = appCtx.getOnOffHistory();
            BatteryHistory batteryHistory = appCtx.getBatteryHistory();
            long estimatedUnpluggedTime = 0;
            String pastTime = "";
            // getUnpluggedStats is read as [0] a Long time and [1] a Float usage fraction. Any
            // other types would fail the casts.
            Object[] estimatedTotal = batteryHistory.getUnpluggedStats();
            estimatedUnpluggedTime = (Long) estimatedTotal[0];
            float batteryUsage = (Float) estimatedTotal[1];
            // The "used power" text is built only when the unplugged time is non-zero. For
            // example, usage 0.234 formats as "23%" together with a two-unit duration. Otherwise
            // pastTime stays empty.
            if (estimatedUnpluggedTime != 0) {
                String batteryUsageText = String.format("%.0f%%", batteryUsage * 100);
                String timeText = DurationFormatter.formatDuration(estimatedUnpluggedTime, 2);
                pastTime = res.getString(R.string.noty_used_power_desc, batteryUsageText, timeText);
            }

            long estimatedTime = batteryHistory.getEstimatedRunOutMillis();
            boolean charging = BatteryUtil.isCharging();

            // The battery-life multiplier stays 0 unless the app is enabled and not stopped.
            float lifeMultiplier = 0;
            if (isEnabled && isStopped == false) {
                lifeMultiplier = enabledHistory.estimateBatteryLife((StringBuilder) null);
            }

            // The pre-13 path composes an HTML status line for the custom layout. From 13 on the
            // same values go to NotificationHelper2.createPanelNotification.
            if (isApiAtLeast13() == false) {
                boolean hasColor = false;
                String statusText = null;
                // A negative estimate or charging gives the "not available" text, so no time is
                // shown while on the charger.
                if (estimatedTime >= 0 && charging == false) {
                    String beginColor = "";
                    String endColor = "";
                    // highlight the estimate when less than four hours are left
                    if (estimatedTime < 14400000L) {
                        beginColor = String.format("<font color='#%s'>", StatusWnd.getStatusColorHex(context));
                        endColor = "</font>";
                    }
                    // The font tags are passed as format arguments, so the same string resource
                    // works with or without colour.
                    statusText = res.getString(R.string.noty_estimated_life,
                            beginColor, DurationFormatter.formatDuration(estimatedTime, 2),
                            endColor);
                    hasColor = true;
                } else {
                    statusText = res.getString(R.string.noty_estimated_life_na);
                }
                String fmtPrefix = null;
                String fmtPostfix = null;

                // The prefix is "disabled", the stop-mode label, or the multiplier, in that order
                // of precedence. The status text always follows directly, since %s%s adds no
                // separator.
                if (isEnabled == false) {
                    fmtPrefix = res.getString(R.string.disabled);
                    fmtPostfix = statusText;
                } else if (isStopped) {
                    fmtPrefix = res.getString(R.string.noty_stop_mode);
                    fmtPostfix = statusText;
                } else {
                    String lifeMulStr;
                    // The multiplier is shown with two decimals, so 1.5 becomes "1.50x". It is
                    // coloured only when it is above 1 and SDK is above 10. Otherwise it is bold
                    // only.
                    if (lifeMultiplier > 1.0f && DeviceInfo2.getSdkInt() > 10) {
                        lifeMulStr = String.format("<b><font color='#33B5E5'>%.2fx</font></b>", lifeMultiplier);
                    } else {
                        lifeMulStr = String.format("<b>%.2fx</b>", lifeMultiplier);
                    }
                    hasColor = true;
                    fmtPrefix = lifeMulStr;
                    fmtPostfix = statusText;
                }
                statusText = String.format("%s%s", fmtPrefix, fmtPostfix);

                // Html.fromHtml runs only when a branch above may have added markup. The plain
                // "not available" text in the disabled or stopped case goes through unparsed.
                CharSequence statusCSeq = hasColor ? Html.fromHtml(statusText) : statusText;
                NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
                notyBuilder = notyBuilder.setSmallIcon(icon);
                notyBuilder.setOngoing(true);
                notyBuilder.setContentIntent(actionPendingIntent);
                notyBuilder = notyBuilder.setWhen(0);
                RemoteViews view = new RemoteViews(context.getPackageName(),
                        R.layout.noty_view);
                view.setImageViewResource(R.id.icon, resId);
                view.setTextViewText(R.id.title, appName);
                view.setTextViewText(R.id.mode, mode);
                textBuilder.setLength(0);
                // The unplug field always starts with ", ", even when pastTime is empty.
                textBuilder.append(", ").append(pastTime);
                view.setTextViewText(R.id.unplug, textBuilder);
                view.setTextViewText(R.id.text, statusCSeq);
                applyTextColors(context, view);

                noty = notyBuilder.build();
                noty.contentView = view;
            } else {
                noty = NotificationHelper2.createPanelNotification(context, charging, icon, resId, actionPendingIntent, mode, estimatedTime,
                        pastTime, lifeMultiplier);
            }
        }

        return noty;
    }

    /**
     * Builds the "waiting" placeholder status notification. Below 13 it uses builder fields
     * directly, and from 13 on it defers to NotificationHelper2. It returns null when resources
     * are not available.
     */
    public static Notification createWaitingNotification(Context context) {
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }

        Notification noty = null;

        Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
        resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        int icon;
        int[] iconLevels = AppContext.getIconLevels();
        if (iconLevels.length == 1) {
            icon = iconLevels[0];
        } else {
            // Index 101 is the slot just past the 0–100 battery range, so multi-entry icon arrays
            // need at least 102 entries.
            icon = iconLevels[101];
        }

        if (isApiAtLeast13() == false) {
            NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
            notyBuilder = notyBuilder.setSmallIcon(icon);
            notyBuilder.setOngoing(true);
            notyBuilder.setContentIntent(resultPendingIntent);
            notyBuilder.setPriority(Notification.PRIORITY_MIN);
            notyBuilder.setVisibility(Notification.VISIBILITY_SECRET);
            notyBuilder = notyBuilder.setWhen(0);
            String appName = AppContext.getInstance().appName;
            noty = notyBuilder.setContentTitle(appName).setContentText(res.getString(R.string.bl_waiting))
                    .build();
        } else {
            noty = NotificationHelper2.createWaitingNotification(context, icon, resultPendingIntent);
        }

        return noty;
    }

    /**
     * Picks between the custom RemoteViews layouts (below 13) and standard builder content (13 and
     * up) throughout this class.
     */
    public static boolean isApiAtLeast13() {
        return DeviceInfo2.getSdkInt() >= 13;
    }

    /**
     * Posts (notify true) or cancels the full-battery (id 5428543) or low-battery (id 5428544)
     * alert. A full alert is posted only while charging, and a skipped one is logged with the
     * percent.
     */
    public static void showBatteryNotification(Context context, boolean notify, int percent,
                                               int batLevel, boolean highBatAlert) {
        if (context == null || context.getResources() == null) {
            return;
        }

        if (notify) {
            if (PrefWnd.isAppEnabled(context) == false) {
                return;
            }

            if (highBatAlert) {
                if (PrefWnd.isFullBatteryAlertEnabled(context) == false) {
                    return;
                } else if (BatteryUtil.isCharging() == false) {
                    Logger.log(context, "b-alarm #" + percent + " not charging");
                    return;
                }
            } else {
                if (PrefWnd.isLowBatteryAlertEnabled(context) == false) {
                    return;
                }
            }

            NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();

            // Source 4 or 5 plus the "full" extra tell the main window which alert was tapped.
            int source = highBatAlert ? 4 : 5;
            Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
            resultIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, source);
            resultIntent.putExtra("full", highBatAlert);
            resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            int icon;
            if (highBatAlert) {
                icon = R.drawable.stat_full_battery;
            } else {
                icon = R.drawable.stat_low_battery;
            }
            int titleHResId = highBatAlert ? R.string.noty_full_battery_title : R.string.noty_low_battery_title;
            String alertTxt = context.getString(titleHResId);
            String alertDescTxt = context.getString(highBatAlert ? R.string.noty_full_battery_desc
                            : R.string.noty_low_battery_desc,
                    batLevel);
            NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
            notyBuilder = notyBuilder.setSmallIcon(icon);
            notyBuilder.setAutoCancel(true);
            // Intent
            notyBuilder.setContentIntent(resultPendingIntent);
            notyBuilder = notyBuilder.setWhen(System.currentTimeMillis());
            // The LED is red, on and off for 2000 ms each, for low battery. For a full battery it
            // is green with 750 ms on and off. It is set only when that alert's light preference
            // is on.
            if (highBatAlert && PrefWnd.isFullBatteryLight(context)
                    || highBatAlert == false && PrefWnd.isLowBatteryLight(context)) {
                int ledColor = Color.RED;
                int ledOnMS = 2000;
                if (highBatAlert) {
                    ledColor = Color.GREEN;
                    ledOnMS = 750;
                }
                notyBuilder.setLights(ledColor, ledOnMS, ledOnMS);
            }

            Notification noty;
            if (isApiAtLeast13() == false) {
                RemoteViews view = new RemoteViews(context.getPackageName(),
                        R.layout.noty_view);
                view.setImageViewResource(R.id.icon, icon);
                view.setTextViewText(R.id.title, alertTxt);
                view.setTextViewText(R.id.mode, context.getString(highBatAlert ? R.string.noty_full_battery_sub_title
                                : R.string.noty_low_battery_sub_title));
                view.setTextViewText(R.id.unplug, "");
                view.setTextViewText(R.id.text, alertDescTxt);
                applyTextColors(context, view);
                noty = notyBuilder.build();
                noty.contentView = view;
            } else {
                notyBuilder.setContentTitle(alertTxt);
                notyBuilder.setContentText(alertDescTxt);
                noty = notyBuilder.build();
            }
            // Sound and vibration are applied after build(), directly on the Notification fields,
            // so they hold for both layout paths.
            Uri alarmSoundUri = highBatAlert ? PrefWnd.getFullBatterySoundUri(context) : PrefWnd.getLowBatterySoundUri(context);
            applyAlarmSound(context, noty, alarmSoundUri);
            if (highBatAlert && PrefWnd.isFullBatteryVibrate(context)
                    || highBatAlert == false && PrefWnd.isLowBatteryVibrate(context)) {
                noty.defaults |= Notification.DEFAULT_VIBRATE;
            }

            try {
                mNotyMgr.notify(highBatAlert ? 5428543 : 5428544, noty);
            } catch (Throwable e) {
            }
        } else {
            NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();
            // Cancelling uses the same id choice as posting, so each alert type is removed
            // independently.
            int notyId = highBatAlert ? 5428543 : 5428544;
            try {
                mNotyMgr.cancel(notyId);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Sets the alert sound and routes it to the alarm or the notification audio channel, depending
     * on the ring-when-silent preference. On API 21+ this is done through AudioAttributes with the
     * alarm category, and below that through the legacy stream type.
     */
    @SuppressLint("NewApi")
    private static void applyAlarmSound(Context context, Notification noty, Uri alarmSoundUri) {
        noty.sound = alarmSoundUri;
        boolean espeAlarmChannel = PrefWnd.isBatteryRingWhenSilent(context);
        if (DeviceInfo2.getSdkInt() >= 21) {
            noty.category = Notification.CATEGORY_ALARM;
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            builder.setUsage(espeAlarmChannel ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_NOTIFICATION);
            noty.audioAttributes = builder.build();
        } else {
            noty.audioStreamType = espeAlarmChannel ? AudioManager.STREAM_ALARM : AudioManager.STREAM_NOTIFICATION;
        }
    }

    /**
     * Posts a high (id 5428546) or low (id 5428547) temperature alert once the matching preference
     * allows it. There is no cancel path here, and auto-cancel removes it when it is tapped.
     */
    public static void showTemperatureNotification(Context context, int severity, int temperature,
                                                   boolean high) {
        if (context == null || context.getResources() == null) {
            return;
        }

        if (PrefWnd.isAppEnabled(context) == false) {
            return;
        }

        if (high) {
            if (PrefWnd.isHighTemperatureAlertEnabled(context) == false) {
                return;
            }
        } else {
            if (PrefWnd.isLowTemperatureAlertEnabled(context) == false) {
                return;
            }
        }

        NotificationManager mNotyMgr = AppContext.getInstance().getNotificationManager();

        int source = high ? 8 : 9;
        Intent resultIntent = new Intent(context, AppContext.getInstance().mainWndClass);
        resultIntent.putExtra(BaseStartActivity.EXTRA_SOURCE, source);
        resultIntent.putExtra("high", high);
        resultIntent.setData(Uri.parse(resultIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        int icon;
        if (high) {
            icon = R.drawable.stat_high_temp;
        } else {
            icon = R.drawable.stat_low_temp;
        }
        int titleHResId = high ? R.string.noty_high_temperature_title : R.string.noty_low_temperature_title;
        String alertTxt = context.getString(titleHResId);
        String alertDescTxt;

        // Temperatures arrive in hundredths of a degree Celsius, so 4250 becomes 42.5. Both values
        // are converted with BatteryUtil.toFahrenheit when the unit preference is not Celsius, and
        // the unit letter follows.
        float temp = (float) temperature / 100;
        float severityF = (float) severity / 100;
        String unit = "C";
        if (PrefWnd.isTempUnitCelsius(context) == false) {
            temp = BatteryUtil.toFahrenheit(temp);
            severityF = BatteryUtil.toFahrenheit(severityF);
            unit = "F";
        }

        alertDescTxt = context.getString(high ? R.string.noty_high_temperature_desc
                        : R.string.noty_low_temperature_desc, temp, unit, severityF,
                unit);

        NotificationCompat.Builder notyBuilder = new NotificationCompat.Builder(context);
        notyBuilder = notyBuilder.setSmallIcon(icon);
        notyBuilder.setAutoCancel(true);
        // Intent
        notyBuilder.setContentIntent(resultPendingIntent);
        notyBuilder = notyBuilder.setWhen(System.currentTimeMillis());
        if (high && PrefWnd.isHighTemperatureLight(context)
                || high == false && PrefWnd.isLowTemperatureLight(context)) {
            // The LED is blue, on and off for 2000 ms each, for low temperature. For high
            // temperature it is red with 750 ms on and off.
            int ledColor = Color.BLUE;
            int ledOnMS = 2000;
            if (high) {
                ledColor = Color.RED;
                ledOnMS = 750;
            }
            notyBuilder.setLights(ledColor, ledOnMS, ledOnMS);
        }
        Notification noty;
        if (isApiAtLeast13() == false) {
            RemoteViews view = new RemoteViews(context.getPackageName(),
                    R.layout.noty_view);
            view.setImageViewResource(R.id.icon, icon);
            view.setTextViewText(R.id.title, alertTxt);
            view.setTextViewText(R.id.mode, context.getString(high ? R.string.noty_high_temperature_sub_title
                            : R.string.noty_low_temperature_sub_title));
            view.setTextViewText(R.id.unplug, "");
            view.setTextViewText(R.id.text, alertDescTxt);
            applyTextColors(context, view);
            noty = notyBuilder.build();
            noty.contentView = view;
        } else {
            notyBuilder.setContentTitle(alertTxt);
            notyBuilder.setContentText(alertDescTxt);
            noty = notyBuilder.build();
        }
        Uri alarmSoundUri = high ? PrefWnd.getHighTemperatureSoundUri(context) : PrefWnd.getLowTemperatureSoundUri(context);
        applyAlarmSound(context, noty, alarmSoundUri);
        if (high && PrefWnd.isHighTemperatureVibrate(context)
                || high == false && PrefWnd.isLowTemperatureVibrate(context)) {
            noty.defaults |= Notification.DEFAULT_VIBRATE;
        }

        int notyId = high ? 5428546 : 5428547;
        try {
            mNotyMgr.notify(notyId, noty);
        } catch (Throwable e) {
        }
    }

    /**
     * Styles the custom layout's text views from NotificationTheme, only on SDK 10 and below and
     * only when the theme is enabled. Callers use it only on their pre-13 RemoteViews paths.
     */
    private static void applyTextColors(Context context, RemoteViews view) {
        if (DeviceInfo2.getSdkInt() > 10) {
            return;
        }

        if (NotificationTheme.isThemeEnabled(context) == false) {
            return;
        }

        view.setTextColor(R.id.title, NotificationTheme.titleColor);
        // Text size is set through the reflective setTextSize float call, because RemoteViews has
        // no direct size setter.
        view.setFloat(R.id.title, "setTextSize", NotificationTheme.titleTextSize);
        view.setTextColor(R.id.sep, NotificationTheme.subColor);
        view.setFloat(R.id.sep, "setTextSize", NotificationTheme.subTextSize);
        view.setTextColor(R.id.mode, NotificationTheme.subColor);
        view.setFloat(R.id.mode, "setTextSize", NotificationTheme.subTextSize);
        view.setTextColor(R.id.unplug, NotificationTheme.subColor);
        view.setFloat(R.id.unplug, "setTextSize", NotificationTheme.subTextSize);
        view.setTextColor(R.id.text, NotificationTheme.subColor);
        view.setFloat(R.id.text, "setTextSize", NotificationTheme.subTextSize);
    }
}
