// Stand-in for the Sony SmartExtension library: the base of a control extension, the full-screen
// view on a watch that a host starts. Sends the extension's intents to its host and turns the
// host's intents into the callbacks of ControlBase and WatchControlBase.
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class SmartControlBase {
    public static final String RESUME = "com.sonyericsson.extras.aef.control.RESUME";
    public static final String PAUSE = "com.sonyericsson.extras.aef.control.PAUSE";
    public static final String TOUCH_EVENT = "com.sonyericsson.extras.aef.control.TOUCH_EVENT";
    public static final String KEY_EVENT = "com.sonyericsson.extras.aef.control.KEY_EVENT";
    public static final String MENU_ITEM_SELECTED = "com.sonyericsson.extras.aef.control.MENU_ITEM_SELECTED";
    public static final String OBJECT_CLICK_EVENT = "com.sonyericsson.extras.aef.control.OBJECT_CLICK_EVENT";
    public static final String DISPLAY_STATE = "com.sonyericsson.extras.aef.control.DISPLAY_STATE";
    public static final String STOP_REQUEST = "com.sonyericsson.extras.aef.control.STOP_REQUEST";
    public static final String VIBRATE = "com.sonyericsson.extras.aef.control.VIBRATE";
    public static final String STOP_VIBRATE = "com.sonyericsson.extras.aef.control.STOP_VIBRATE";

    public final Context context;
    protected final String hostAppPackageName;

    protected SmartControlBase(Context context, String hostAppPackageName) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.context = context;
        this.hostAppPackageName = hostAppPackageName;
    }

    /** One intent of the host for this control (SmartExtServiceBase hands them on). */
    abstract void onHostIntent(Intent intent);

    /** Delivered only to the host, and only to receivers that hold the host permission. */
    protected final void sendToHost(Intent intent) {
        intent.putExtra("aea_package_name", context.getPackageName());
        intent.setPackage(hostAppPackageName);
        context.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }

    /** Asks the host to end this control. */
    protected final void stopRequest() {
        sendToHost(new Intent(STOP_REQUEST));
    }

    /** Vibrates the watch: on 500 ms, off 500 ms, until stopVibrator. */
    protected final void startVibrator() {
        Intent intent = new Intent(VIBRATE);
        intent.putExtra("on_duration", 500);
        intent.putExtra("off_duration", 500);
        intent.putExtra("repeats", -1);
        sendToHost(intent);
    }

    protected final void stopVibrator() {
        sendToHost(new Intent(STOP_VIBRATE));
    }

    /** Whether a device of the host has a vibrator. */
    protected boolean hasVibrator() {
        return HostAppLookup.getInfo(context, hostAppPackageName).vibrator;
    }
}
