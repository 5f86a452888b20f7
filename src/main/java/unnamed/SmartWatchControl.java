/*
 * Drives a remote watch control through intents sent to a host app. The control's layout is
 * inflated into a LinearLayout, drawn into an off-screen bitmap, PNG-encoded and sent as
 * PROCESS_LAYOUT; this happens on resume, on session reset and on screen state changes. Static
 * fields share one pending start request across instances: sendStartRequest stores its extras and
 * time, onResume acts on them if they are under five seconds old, and onPause, menu event 7 and
 * session reset clear them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;

import java.io.ByteArrayOutputStream;

public class SmartWatchControl extends WatchControlBase {
    private static final int MENU_ID_SETTINGS = 0;
    private static final int MENU_ID_VIEW_IN_PHONE = 1;

    /**
     * Caches the first result of the host check for the life of the process.
     */
    private static Boolean hostInstalled = null;

    /**
     * Keys derived from the class name, used inside the shared request Bundle.
     */
    public static final String SAVED_STATE_KEY = SmartWatchControl.class.getName() + ".sv";
    public static final String LABEL_KEY = SmartWatchControl.class.getName() + ".lbl";
    private final int controlWidth;
    private final int controlHeight;
    /**
     * Set only by the first instance constructed; getHostPackage falls back to a fixed package
     * while it is null.
     */
    private static String hostPackageName;
    private ViewGroup contentView;
    private Bitmap layoutBitmap;
    private Canvas layoutCanvas;
    private boolean screenOn;
    private Bundle[] menuItems;
    private boolean resumed = false;
    private boolean layoutDirty;

    private static long lastRequestTime;
    private static Bundle requestExtras;

    public SmartWatchControl(String hostAppPackageName, Context context) {
        super(context, hostAppPackageName);
        if (hostPackageName == null) {
            hostPackageName = hostAppPackageName;
        }
        controlWidth = getControlWidth(context);
        Resources res = context.getResources();
        // The bitmap height uses the content-height dimension, not the one returned by
        // getControlHeight.
        controlHeight = res.getDimensionPixelSize(R.dimen.smart_watch_2_content_height);
        layoutBitmap = Bitmap.createBitmap(controlWidth, controlHeight, Config.ARGB_8888);
        // Density is set explicitly so the drawn layout and the PNG keep the bitmap's pixel size.
        layoutBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        layoutCanvas = new Canvas(layoutBitmap);
        contentView = new LinearLayout(this.context);
        contentView.setLayoutParams(new LayoutParams(controlWidth, controlHeight));
        LayoutInflater.from(context).inflate(R.layout.se_smart_widget2, contentView);
        BitmapDrawable bg = (BitmapDrawable) res.getDrawable(R.drawable.se_smart_widget_bg);
        // The background tile repeats in both directions to fill the control area.
        bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        contentView.setBackgroundDrawable(bg);
    }

    @SuppressLint("InlinedApi")
    public static void launchControlActivity(Context context) {
        Intent intent = new Intent(context, AppContext.getInstance().mainWndClass);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TASK drops any
        // existing task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static int getControlWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
    }

    public static int getControlHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
    }

    @Override
    public final void release() {
        // Once released, renderLayout cannot run, since it draws into the canvas and compresses
        // the bitmap.
        layoutCanvas = null;
        if (layoutBitmap != null) {
            layoutBitmap.recycle();
            layoutBitmap = null;
        }
    }

    @Override
    public final void onResume() {
        resumed = true;
        renderLayout();
        // Honors a start request only if it arrived within the last 5000 ms and its extras set the
        // saved-state flag.
        if (SystemClock.elapsedRealtime() - lastRequestTime < 5000
                && requestExtras != null
                && requestExtras.getBoolean(SAVED_STATE_KEY, false)) {
            layoutDirty = true;
            // The flag is cleared in the shared Bundle so the same request activates only once.
            requestExtras.putBoolean(SAVED_STATE_KEY, false);
            updateVisibility(true);
        }
    }

    @Override
    public final void onPause() {
        resumed = false;
        // Undoes only an activation that onResume made.
        if (layoutDirty) {
            updateVisibility(false);
            layoutDirty = false;
        }
        if (requestExtras != null) {
            requestExtras.getInt(LABEL_KEY, 0);
            clearPendingRequest();
        }
    }

    @Override
    public final void onMenuEvent(int menuType, int event) {
        if (menuType == 1 && event == 8) {
            // The two menu Bundles are built once and reused for later menu events.
            if (menuItems == null) {
                menuItems = new Bundle[2];

                menuItems[0] = new Bundle();
                menuItems[0].putInt("menuItemId", MENU_ID_SETTINGS);
                menuItems[0].putString("menuItemText",
                        context.getString(R.string.bl_menu_settings));

                menuItems[1] = new Bundle();
                menuItems[1].putInt("menuItemId", MENU_ID_VIEW_IN_PHONE);
                menuItems[1].putString("menuItemText",
                        context.getString(R.string.se_view_in_phone));
            }
            final Bundle[] menuItems = this.menuItems;
            // Sent only for menu type 1 with event 8; event 7 on the same type clears the pending
            // request instead.
            Intent i = new Intent("com.sonyericsson.extras.aef.control.MENU_SHOW");
            i.putExtra("menuItems", menuItems);
            sendToHost(i);
        } else if (menuType == 1 && event == 7) {
            clearPendingRequest();
        }
    }

    @Override
    public final void onMenuItemClick(int id) {
        switch (id) {
            case MENU_ID_SETTINGS:
                Intent intent = new Intent(context, SmartExtPrefWnd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case MENU_ID_VIEW_IN_PHONE:
                launchControlActivity(context);
                break;
        }
    }

    @Override
    public final void onSessionReset(ControlEvent request) {
        // A session reset discards any pending request before re-rendering.
        lastRequestTime = 0;
        requestExtras = null;
        renderLayout();
    }

    @Override
    public final void onScreenStateRequest(int screenState) {
        // Replies only to requested states 2 and 3, sending 3 when the screen is marked on and 0
        // otherwise.
        if (screenState == 2
                || screenState == 3) {
            screenState = screenOn ? 3
                    : 0;
            Intent view = new Intent("com.sonyericsson.extras.aef.control.SET_SCREEN_STATE");
            view.putExtra("screen_state", screenState);
            sendToHost(view);
        }
    }

    private void clearPendingRequest() {
        lastRequestTime = 0;
        requestExtras = null;
        // Clears the shared request state for every instance, not only this one.
        stopRequest();
    }

    private void renderLayout() {
        WidgetViewBinder.bindViews(context, contentView, false);
        ViewGroup v = contentView;
        // The view is measured, laid out at the origin and drawn into the canvas that backs
        // layoutBitmap.
        v.measure(controlWidth, controlHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.draw(layoutCanvas);

        // The stream starts at 2 KiB and grows as needed; PNG is lossless, so the quality argument
        // has no effect.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(2 * 1024);
        layoutBitmap.compress(CompressFormat.PNG, 100, byteStream);
        byte[] data = byteStream.toByteArray();

        Bundle layoutData = new Bundle();
        // The PNG is bound to the content view id inside the layout resource that the host
        // renders.
        layoutData.putInt("layout_reference", R.id.content);
        layoutData.putByteArray("data", data);
        Bundle[] layoutDataArray = new Bundle[1];
        layoutDataArray[0] = layoutData;
        Intent layoutIntent = new Intent("com.sonyericsson.extras.aef.control.PROCESS_LAYOUT");
        layoutIntent.putExtra("data_xml_layout", R.layout.se_smart_ctrl2);
        layoutIntent.putExtra("layout_data", layoutDataArray);
        sendToHost(layoutIntent);
    }

    @Override
    protected final boolean isHostInstalled() {
        if (hostInstalled == null) {
            hostInstalled = super.isHostInstalled();
        }
        return hostInstalled;
    }

    private void updateVisibility(boolean visible) {
        // Activation and deactivation are skipped while the host app is not installed.
        if (isHostInstalled()) {
            if (visible) {
                activate();
            } else {
                deactivate();
            }
        }
    }

    private static String getHostPackage() {
        String hostPackage = hostPackageName;
        if (hostPackage == null) {
            hostPackage = "com.sonymobile.smartconnect.smartwatch2";
        }
        return hostPackage;
    }

    public static boolean isSmartConnectInstalled(Context context) {
        return PackageUtils.isInstalled(context, getHostPackage());
    }

    public static void sendStartRequest(Context context, Bundle extras) {
        String hostPackage = getHostPackage();

        // A null Bundle clears any earlier request, so a later onResume does not act on stale
        // extras.
        if (extras != null) {
            requestExtras = extras;
            lastRequestTime = SystemClock.elapsedRealtime();
        } else {
            requestExtras = null;
            lastRequestTime = 0;
        }
        final Intent requestIntent = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
        requestIntent.putExtra("aea_package_name", context.getPackageName());
        // The broadcast goes only to the host package, and only to receivers holding the host-app
        // permission.
        requestIntent.setPackage(hostPackage);
        context.sendBroadcast(requestIntent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }

    @Override
    public final void setScreenOn(boolean screenOn) {
        // Re-renders only when the screen flag actually changes.
        final boolean updateLayout = this.screenOn != screenOn;
        this.screenOn = screenOn;
        if (updateLayout) {
            renderLayout();
        }
    }
}
