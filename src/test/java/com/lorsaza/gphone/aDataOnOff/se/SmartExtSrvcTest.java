/*
 * Tests the extension service as the watch host sees it, through WatchHost. A registration request
 * writes the extension, host and widget rows. Widget starts send an image or a layout to the host
 * package. Notification actions open the control or the main window, and a control resume sends a
 * rendered layout. The sticky battery broadcast in setUp gives a level of 57 out of 100, which the
 * battery widget shows as text.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.se.widget2.Battery1x1Widget;
import com.lorsaza.gphone.aDataOnOff.se.widget2.BatteryTime1x1Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import unnamed.AppContext;
import unnamed.SmartExtServiceBase;

/** The watch host registers the extension, then starts its widgets. */
@RunWith(RobolectricTestRunner.class)
public class SmartExtSrvcTest {
    static final String SW2 = "com.sonymobile.smartconnect.smartwatch2";
    static final String SW1 = "com.sonyericsson.extras.smartwatch";
    Application app;
    WatchHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = WatchHost.install();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void answersTheRegistrationRequest() {
        host.addHost(1, SW2, 2, 2, 220, 176);
        // AsyncTask work runs inline on the calling thread, so the registration rows exist as soon
        // as send returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        host.send(new Intent(SmartExtServiceBase.REGISTER_REQUEST));

        ContentValues ext = host.rows("extensions").get(0);
        assertEquals(SmartExtSrvc.getWidgetKey(), ext.getAsString("extension_key"));
        assertEquals(SmartExtPrefWnd.class.getName(), ext.getAsString("configurationActivity"));
        assertEquals(app.getPackageName(), ext.getAsString("packageName"));
        // the SmartWatch 2 display fits a control, and the host shows widgets
        ContentValues atHost = host.rows("extension_host").get(0);
        assertEquals(SW2, atHost.getAsString("hostAppPackageName"));
        assertEquals(Integer.valueOf(1), atHost.getAsInteger("controlApiVersion"));
        assertEquals(Integer.valueOf(2), atHost.getAsInteger("widgetApiVersion"));
        List<ContentValues> widgets = host.rows("widget_registration");
        assertEquals(2, widgets.size());
        assertEquals(Battery1x1Widget.class.getName(), widgets.get(0).getAsString("key"));
        assertEquals(BatteryTime1x1Widget.class.getName(), widgets.get(1).getAsString("key"));
        // 55 is the registered width of the first 1x1 widget; the second widget's size is not
        // checked.
        assertEquals(Integer.valueOf(55), widgets.get(0).getAsInteger("width"));
        assertEquals("com.sonyericsson.extras.liveware.extension.aDataOnOff.SESmartExtWidgetSpecID",
                host.rows("source").get(0).getAsString("extension_specific_id"));
    }

    @Test
    public void smartWatchWidgetSendsItsImage() {
        // With no host rows and no widget key, the image update is still expected to reach SW1 and
        // to measure 128 by 110.
        host.send(new Intent(SmartExtServiceBase.WIDGET_START).putExtra("aha_package_name", SW1));

        Intent update = WatchHost.sent("com.sonyericsson.extras.aef.widget.IMAGE_UPDATE").get(0);
        assertEquals(SW1, update.getPackage());
        byte[] png = update.getByteArrayExtra("widget_image_data");
        // The extra holds encoded image bytes; decoding them is how the test checks the pixel
        // size.
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(128, image.getWidth());
        assertEquals(110, image.getHeight());
    }

    @Test
    public void batteryWidgetSendsItsLevel() {
        host.send(new Intent(SmartExtServiceBase.WIDGET_START).putExtra("aha_package_name", SW2)
                .putExtra("widget_key", Battery1x1Widget.class.getName()).putExtra("instance_id", 3));

        Intent layout = WatchHost.sent("com.sonyericsson.extras.aef.widget.PROCESS_LAYOUT").get(0);
        assertEquals(SW2, layout.getPackage());
        assertEquals(3, layout.getIntExtra("instance_id", 0));
        assertEquals(R.layout.se_widget2_battery_1x1, layout.getIntExtra("data_xml_layout", 0));
        Bundle level = (Bundle) layout.getParcelableArrayExtra("layout_data")[0];
        assertEquals(R.id.battery_level, level.getInt("layout_reference"));
        // The key contains a space, and the lookup must match it exactly.
        assertEquals("57", level.getString("text_from extension"));
    }

    @Test
    public void eventActionsOpenTheControlOrTheApp() {
        // action_1 with no host rows leads to a control start request sent to SW1.
        host.send(new Intent(SmartExtServiceBase.NOTIFICATION_ACTION).putExtra("action", "action_1").putExtra("event_id", 4));
        assertEquals(SW1, WatchHost.sent("com.sonyericsson.extras.aef.control.START_REQUEST").get(0).getPackage());

        // action_2 starts the activity that AppContext holds as mainWndClass.
        host.send(new Intent(SmartExtServiceBase.NOTIFICATION_ACTION).putExtra("action", "action_2").putExtra("event_id", 4));
        assertEquals(AppContext.getInstance().mainWndClass.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartWatch2ControlSendsItsRenderedLayout() {
        host.addHost(1, SW2, 2, 2, 220, 176);
        // The layout is checked only after RESUME, which the test sends after START.
        host.send(new Intent("com.sonyericsson.extras.aef.control.START").putExtra("aha_package_name", SW2));
        host.send(new Intent("com.sonyericsson.extras.aef.control.RESUME").putExtra("aha_package_name", SW2));

        Intent layout = WatchHost.sent("com.sonyericsson.extras.aef.control.PROCESS_LAYOUT").get(0);
        assertEquals(R.layout.se_smart_ctrl2, layout.getIntExtra("data_xml_layout", 0));
        Bundle content = (Bundle) layout.getParcelableArrayExtra("layout_data")[0];
        // Only checks that the bytes decode to a bitmap, not what the bitmap shows.
        assertNotNull(BitmapFactory.decodeByteArray(content.getByteArray("data"), 0, content.getByteArray("data").length));
    }
}
