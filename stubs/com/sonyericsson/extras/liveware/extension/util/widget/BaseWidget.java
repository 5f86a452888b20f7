// Stand-in for the Sony SmartExtension library: the base of a widget on a host that shows
// layouts (SmartWatch 2). The host starts and stops an instance's refreshing and reports touches
// (SmartExtServiceBase); the widget sends its layout to the host and may schedule refreshes.
package com.sonyericsson.extras.liveware.extension.util.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import unnamed.SmartExtServiceBase;
import unnamed.WidgetInfo;

public abstract class BaseWidget {
    /** The extension's context. */
    protected final Context mContext;
    private final WidgetInfo info;

    public BaseWidget(WidgetInfo info) {
        this.info = info;
        this.mContext = info.context;
    }

    /** An instance of the widget class of this name; null if there is no such widget class. */
    public static BaseWidget create(String className, WidgetInfo info) {
        try {
            return (BaseWidget) Class.forName(className).getConstructor(WidgetInfo.class).newInstance(info);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** A touch: type (0 short, 1 long) and position in the widget. */
    public void onTouch(int type, int x, int y) {
    }

    /** The host shows the widget: start refreshing it. */
    public void onStartRefresh() {
    }

    /** The host no longer shows the widget: stop refreshing it. */
    public void onStopRefresh() {
    }

    /** A refresh scheduled with getSchedulePendingIntent(String) is due. */
    public void onScheduledRefresh() {
    }

    /** Width in pixels. */
    public abstract int getWidth();

    /** Height in pixels. */
    public abstract int getHeight();

    /** The preview image the host lists the widget with. */
    public abstract int getPreviewUri();

    /** Sends an intent to the host, marked with the extension's package and the instance. */
    protected final void sendToHostApp(Intent intent) {
        intent.putExtra("aea_package_name", mContext.getPackageName());
        intent.putExtra("instance_id", info.instanceId);
        intent.setPackage(info.hostAppPackageName);
        mContext.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }

    /** The broadcast of a scheduled refresh of this instance; the extension key tells it apart. */
    protected final PendingIntent getSchedulePendingIntent(String extensionKey) {
        Intent intent = new Intent(SmartExtServiceBase.WIDGET_REFRESH);
        intent.putExtra("extension_key", extensionKey);
        intent.putExtra(SmartExtServiceBase.EXTRA_HOST, info.hostAppPackageName);
        intent.putExtra(SmartExtServiceBase.EXTRA_WIDGET_KEY, getClass().getName());
        intent.putExtra("instance_id", info.instanceId);
        intent.setPackage(mContext.getPackageName());
        return PendingIntent.getBroadcast(mContext, info.instanceId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Cancels the scheduled refresh made with getSchedulePendingIntent(String). */
    protected final void cancelScheduledRefresh(String extensionKey) {
        ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).cancel(getSchedulePendingIntent(extensionKey));
    }
}
