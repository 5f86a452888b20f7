/*
 * Tests the low-battery alarm's path to a watch. The alarm broadcast makes the app send a control
 * start request to a host package. The host's start and resume then make the control vibrate and
 * display data. Pause stops the vibration, adds an event row against the registered source and
 * leads to one stop request. WatchHost holds the host's provider tables and records the sent
 * intents, and each test chooses the host package either through host rows or through an installed
 * package.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The low-battery alarm reaches the watch: a start request, then the control vibrates and posts the event. */
@RunWith(RobolectricTestRunner.class)
public class SmartExtBatteryAlarmRecvTest {
    static final String SW1 = "com.sonyericsson.extras.smartwatch";
    Application app;
    WatchHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The in-memory providers are installed before any broadcast, so the receiver's queries
        // and inserts land in WatchHost's tables.
        host = WatchHost.install();
        // The alert is enabled with level 25, which is the number the event message later shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("se_low_battery_noty_enable", true)
                .putInt("se_low_battery_noty_level", 25).commit();
    }

    /** The low-battery alarm's broadcast, to this app. */
    void alarm() {
        // setPackage keeps the broadcast inside this app, and idling the looper delivers it to the
        // receiver before the test reads the sent intents.
        app.sendBroadcast(new Intent("com.lorsaza.gphone.aDataOnOff.se.ActionLowBattery").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smartWatchVibratesAndGetsTheEvent() {
        // Host app id 1 makes device row 2 and display row 3, with a 128 by 128 display.
        host.addHost(1, SW1, 1, 1, 128, 128);
        ContentValues source = new ContentValues();
        source.put("_id", 9);
        source.put("extension_specific_id", "com.sonyericsson.extras.liveware.extension.aDataOnOff.SESmartExtWidgetSpecID");
        // The event has to point at this source, so its _id of 9 is the sourceId the test expects.
        host.rows("source").add(source);

        alarm();
        Intent start = WatchHost.sent("com.sonyericsson.extras.aef.control.START_REQUEST").get(0);
        assertEquals(SW1, start.getPackage());
        assertEquals(app.getPackageName(), start.getStringExtra("aea_package_name"));

        // the host starts the control and shows it, then the user leaves it
        host.send(new Intent("com.sonyericsson.extras.aef.control.START").putExtra("aha_package_name", SW1));
        host.send(new Intent("com.sonyericsson.extras.aef.control.RESUME").putExtra("aha_package_name", SW1));
        assertEquals(1, WatchHost.sent("com.sonyericsson.extras.aef.control.VIBRATE").size());
        assertEquals(1, WatchHost.sent("com.sonyericsson.extras.aef.control.DISPLAY_DATA").size());
        host.send(new Intent("com.sonyericsson.extras.aef.control.PAUSE").putExtra("aha_package_name", SW1));

        assertEquals(1, WatchHost.sent("com.sonyericsson.extras.aef.control.STOP_VIBRATE").size());
        ContentValues event = host.rows("event").get(0);
        assertEquals(Long.valueOf(9), event.getAsLong("sourceId"));
        assertEquals("Battery low: 25%", event.getAsString("message"));
        assertTrue(WatchHost.sent("com.sonyericsson.extras.aef.control.STOP_REQUEST").size() == 1);
    }

    @Test
    public void smartConnectGetsTheStartRequest() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.sonymobile.smartconnect.smartwatch2";
        // There are no host rows in this test; only the installed package decides which host the
        // start request goes to.
        shadowOf(app.getPackageManager()).installPackage(info);

        alarm();
        Intent start = WatchHost.sent("com.sonyericsson.extras.aef.control.START_REQUEST").get(0);
        assertEquals("com.sonymobile.smartconnect.smartwatch2", start.getPackage());
    }
}
