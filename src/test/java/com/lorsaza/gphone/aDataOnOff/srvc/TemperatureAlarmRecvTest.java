/*
 * Tests the high and low temperature alarms of TemperatureAlarmRecv with sticky battery
 * broadcasts, reading the notifications back by id. Limits are stored in half degrees and readings
 * arrive in tenths. The tests expect the high alert on a rise past 40 °C and the low alert on a
 * fall past 5 °C. Each fires once per crossing and is re-armed by going back across the limit. The
 * text shows the reading and the limit with one decimal.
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
public class TemperatureAlarmRecvTest {
    /**
     * Ids under which the tests look up the high and low notifications.
     */
    static final int HIGH_ID = 5428546, LOW_ID = 5428547;
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // limits in half degrees: 80 is 40 °C, 10 is 5 °C
        PrefWnd.getPrefs(app).edit().putBoolean("high_temperature_enable", true).putInt("high_temperature", 80)
                .putBoolean("low_temperature_enable", true).putInt("low_temperature", 10).commit();
        // Both alarms are scheduled before the service is created and the receiver is registered,
        // the same order as in the battery test.
        TemperatureAlarmRecv.scheduleHighTemperatureAlarm(app);
        TemperatureAlarmRecv.scheduleLowTemperatureAlarm(app);
        Robolectric.buildService(DontKillMeSrvc.class).create();
        // Robolectric registers manifest receivers by their actions alone, so the alarm intents,
        // which carry an intent: URI as data, would match none: register the manifest's whole filter.
        IntentFilter filter = new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.HighTemperatureAction");
        filter.addAction("com.lorsaza.gphone.aDataOnOff.srvc.LowTemperatureAction");
        filter.addDataScheme("intent");
        app.registerReceiver(new TemperatureAlarmRecv(), filter);
    }

    /** A battery change as Android sends it; the temperature is in tenths of a degree. */
    private void temperature(int tenths) {
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // The level stays at 50 and no plug state is sent, so only the temperature changes between
        // readings.
        i.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        i.putExtra(BatteryManager.EXTRA_SCALE, 100);
        i.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
        app.sendStickyBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void temperaturePastTheLimitPostsTheHighTemperatureNotification() {
        temperature(380);
        assertNull(notifications.getNotification(HIGH_ID));
        // 380 is 38.0 °C, under the limit. 415 is 41.5 °C, which crosses 40.0 °C and appears in
        // the text as 41.5°C.
        temperature(415);
        Notification n = notifications.getNotification(HIGH_ID);
        assertNotNull(n);
        assertEquals("Battery hot", shadowOf(n).getContentTitle().toString());
        assertEquals("Battery temperature 41.5°C is above 40.0°C.", shadowOf(n).getContentText().toString());
        assertNull(notifications.getNotification(LOW_ID));
    }

    @Test
    public void eachLimitFiresInItsOwnDirectionOncePerCrossing() {
        temperature(420); // first reading above the high limit
        assertNotNull(notifications.getNotification(HIGH_ID));
        // Clears the notifications so a later null shows that nothing was posted again.
        manager.cancelAll();
        // 430 and then 410 both stay above 40 °C, so the alert is not re-armed.
        temperature(430);
        temperature(410); // falling, still above: nothing
        assertNull(notifications.getNotification(HIGH_ID));
        // 60 is 6.0 °C, still above 5 °C. 45 is 4.5 °C, a fall past the low limit.
        temperature(60);
        assertNull(notifications.getNotification(LOW_ID));
        temperature(45); // falling past 5 °C
        assertNotNull(notifications.getNotification(LOW_ID));
        // Dropping to 39.0 °C re-arms the high alert. Exactly 40.0 °C then counts as crossing it.
        temperature(390);
        temperature(400); // rising past 40 °C again
        assertNotNull(notifications.getNotification(HIGH_ID));
    }
}
