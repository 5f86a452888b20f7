/*
 * Tests the low and full battery alarms of BatteryAlarmRecv by sending sticky
 * ACTION_BATTERY_CHANGED broadcasts and reading the posted notifications back by id. setUp enables
 * both alerts at 30% and 90%, schedules both alarms, creates the service and registers the
 * receiver with the full intent filter. The tests expect the low alert only on a fall while
 * unplugged and the full alert only on a rise while plugged. Each alert fires once per crossing,
 * and its text names the threshold rather than the reading.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryAlarmRecvTest {
    /**
     * Ids under which the tests look up the full and low notifications.
     */
    static final int FULL_ID = 5428543, LOW_ID = 5428544;
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // Both alerts are enabled: low at 30 and full at 90. The level is a percentage because the
        // helper always sends a scale of 100.
        PrefWnd.getPrefs(app).edit().putBoolean("low_battery_enable", true).putInt("low_battery_level", 30)
                .putBoolean("full_battery_enable", true).putInt("full_battery_level", 90).commit();
        // The alarms are scheduled before the service is created and before the receiver is
        // registered.
        BatteryAlarmRecv.scheduleLowBatteryAlarm(app);
        BatteryAlarmRecv.scheduleFullBatteryAlarm(app);
        Robolectric.buildService(DontKillMeSrvc.class).create();
        // Robolectric registers manifest receivers by their actions alone, so the alarm intents,
        // which carry an intent: URI as data, would match none: register the manifest's whole filter.
        IntentFilter filter = new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.FullBatteryAction");
        filter.addAction("com.lorsaza.gphone.aDataOnOff.srvc.LowBatteryAction");
        filter.addDataScheme("intent");
        app.registerReceiver(new BatteryAlarmRecv(), filter);
    }

    /**
     * Plugged 0 means on battery and 1 means plugged in. The temperature is fixed at 300 tenths
     * (30.0 °C), so only the level and the plug state change between readings. Idling the main
     * looper runs the receivers before the caller asserts.
     */
    private void battery(int level, int plugged) {
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
        i.putExtra(BatteryManager.EXTRA_LEVEL, level);
        i.putExtra(BatteryManager.EXTRA_SCALE, 100);
        i.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        i.putExtra(BatteryManager.EXTRA_TEMPERATURE, 300);
        app.sendStickyBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelFallingPastTheThresholdPostsTheLowBatteryNotification() {
        battery(35, 0);
        assertNull(notifications.getNotification(LOW_ID));
        // 35 to 29 falls past 30, yet the text reads 30%: it reports the threshold, not the new
        // level.
        battery(29, 0);
        Notification n = notifications.getNotification(LOW_ID);
        assertNotNull(n);
        assertEquals("Battery low", shadowOf(n).getContentTitle().toString());
        assertEquals("The battery is down to 30%.", shadowOf(n).getContentText().toString());
    }

    @Test
    public void lowAlarmFiresOnTheWayDownOnlyAndOncePerCrossing() {
        battery(25, 1); // charging: the level counts as rising
        assertNull(notifications.getNotification(LOW_ID));
        battery(24, 0); // first fall below the threshold
        assertNotNull(notifications.getNotification(LOW_ID));
        // Clearing the posted notifications means a later null shows that nothing new was posted.
        manager.cancelAll();
        battery(23, 0); // already fired, no new crossing
        assertNull(notifications.getNotification(LOW_ID));
        // Rising to 40 while plugged re-arms the alert. Falling to exactly 30 then counts as a
        // crossing, so reaching the level is enough.
        battery(40, 1);
        battery(30, 0); // down past the threshold again
        assertNotNull(notifications.getNotification(LOW_ID));
    }

    @Test
    public void fullAlarmFiresOnTheWayUpAndOnlyWhileCharging() {
        // Going from 85 to 95 unplugged passes 90 without an alert. Going from 80 to 91 while
        // plugged posts it, with the level, not 91, in the text.
        battery(85, 0);
        battery(95, 0); // past the level, but not charging
        assertNull(notifications.getNotification(FULL_ID));
        battery(80, 1);
        battery(91, 1);
        Notification n = notifications.getNotification(FULL_ID);
        assertEquals("The battery is charged to 90%.", shadowOf(n).getContentText().toString());
    }
}
