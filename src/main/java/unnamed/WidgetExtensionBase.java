/*
 * Base for a widget extension that talks to a host app by broadcast: subclasses implement onStart
 * and refresh, and may override onHostReady and onLayoutChanged, which do nothing here. A refresh
 * can be deferred by setting pendingRefresh and run later through refreshIfPending. Outgoing
 * broadcasts carry this package and instanceId and are limited to the host package and a
 * permission.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class WidgetExtensionBase {
    public final Context context;
    public int instanceId;
    protected final String hostAppPackage;
    public boolean pendingRefresh = false;

    public WidgetExtensionBase(Context context, String hostAppPackageName) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (hostAppPackageName == null) {
            throw new IllegalArgumentException("hostAppPackageName == null");
        }

        this.context = context;
        hostAppPackage = hostAppPackageName;
    }

    public abstract void onStart();

    public abstract void refresh();

    public final void performRefresh() {
        // Clearing the flag first means that a refresh which sets it again keeps that new request.
        pendingRefresh = false;
        refresh();
    }

    public final void refreshIfPending() {
        if (pendingRefresh) {
            performRefresh();
        }
    }

    public void onHostReady() {

    }

    /**
     * cancelRefresh rebuilds this same intent, so the alarm scheduled with it can be matched and
     * cancelled.
     */
    public final PendingIntent createRefreshIntent(String extensionKey) {
        Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.util.widget.scheduled.refresh");
        intent.putExtra("extension_key", extensionKey);
        intent.putExtra("aha_package_name", hostAppPackage);
        intent.putExtra("instance_id", instanceId);
        intent.setPackage(context.getPackageName());

        return PendingIntent.getBroadcast(context, 0, intent, 268435456);
    }

    public final void cancelRefresh(String extensionKey) {
        ((AlarmManager) context.getSystemService("alarm")).cancel(createRefreshIntent(extensionKey));
    }

    public void onLayoutChanged(int layoutSizeIndicator, int layoutMaxWidth, int layoutMaxHeight) {
    }

    public final void sendHostBroadcast(Intent intent) {
        intent.putExtra("aea_package_name", context.getPackageName());
        intent.putExtra("instance_id", instanceId);
        intent.setPackage(hostAppPackage);

        context.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }

    /**
     * Sends the bitmap as lossless PNG bytes in an extra of the image-update broadcast; the stream
     * grows past its initial 256 bytes as needed.
     */
    public final void sendWidgetImage(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream(256);
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);

        Intent intent = new Intent("com.sonyericsson.extras.aef.widget.IMAGE_UPDATE");
        intent.putExtra("widget_image_data", stream.toByteArray());
        sendHostBroadcast(intent);
    }
}
