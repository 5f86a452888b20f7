/*
 * Drives AlarmRecv and MainRecv with broadcasts under Robolectric and checks the alarms they leave
 * and the Wi-Fi state. It uses EngineTestBase for the app, the Wi-Fi manager, alarm lookup by
 * action, looper idling and the screen state. Each test changes preferences or battery and network
 * state between calls, so it walks one rule through several states in order.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The rules between the screen going off and the connections going off: the delay, the
 * reconnect interval, night mode, charging and the battery level, and Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecvTest extends EngineTestBase {

	private void notifyScreenOff() {
		// The nt extra selects the kind of notice; this helper always sends 2.
		app.sendBroadcast(new Intent(MainRecv.NOTIFY_ACTION2).setPackage(app.getPackageName()).putExtra("nt", 2));
		idle();
	}

	private void close() {
		// The close is sent to AlarmRecv by class. The test then idles and advances the clock by
		// 10 s, so work delayed after the close has run before Wi-Fi is checked.
		app.sendBroadcast(new Intent(CLOSE).setClass(app, AlarmRecv.class));
		idle();
		idleFor(10000);
	}

	private void pref(String key, Object value) {
		// The setter is chosen by the value's runtime type; anything that is not a Boolean or an
		// Integer is cast to String.
		if (value instanceof Boolean)
			PrefWnd.getPrefs(app).edit().putBoolean(key, (Boolean) value).commit();
		else if (value instanceof Integer)
			PrefWnd.getPrefs(app).edit().putInt(key, (Integer) value).commit();
		else
			PrefWnd.getPrefs(app).edit().putString(key, (String) value).commit();
	}

	private void battery(int level, int plugged) {
		// Sent as sticky, so later battery reads see it; with scale 100 the level is a percentage,
		// and plugged 0 means no charger.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
	}

	@Test
	public void delayAppliesInDayModeAndZeroCutsAtOnce() {
		PrefWnd.setCachedDelayToDisable(60);
		long now = System.currentTimeMillis();
		notifyScreenOff();
		// With a 60 s delay the close alarm is expected at wall-clock now plus 60000 ms, within 1
		// s.
		assertEquals(now + 60000, alarm(CLOSE).triggerAtTime, 1000);

		AlarmRecv.resetAlarms(app);
		pref("day_mode", false);
		notifyScreenOff();
		assertNull(alarm(CLOSE)); // neither day mode nor night time: data is left as it is
		assertTrue(wifi.isWifiEnabled());

		pref("day_mode", true);
		// A zero delay schedules no close alarm, and Wi-Fi is off within about 10 s instead.
		PrefWnd.setCachedDelayToDisable(0);
		notifyScreenOff();
		assertNull(alarm(CLOSE));
		idleFor(10200);
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void intervalNeverLeavesTheConnectionsOff() {
		// An interval of 86400 s leaves no open alarm after the close.
		PrefWnd.setCachedSwitchInterval(86400);
		close();
		assertFalse(wifi.isWifiEnabled());
		assertNull(alarm(OPEN));

		PrefWnd.setCachedSwitchInterval(1800);
		wifi.setWifiEnabled(true);
		long uptime = SystemClock.elapsedRealtime();
		close();
		// With 1800 s the open alarm is 1740000 ms of elapsed time after the close, 60 s less than
		// the interval.
		assertEquals(uptime + 1740000, alarm(OPEN).triggerAtTime, 15000);
	}

	@Test
	public void nightModeNeedsThePaidVersion() {
		pref("night_mode", true);
		// Setting night_mode alone does not turn night mode on, so the close uses the day interval
		// of 840000 ms.
		assertFalse(PrefWnd.isNightMode(app));
		long uptime = SystemClock.elapsedRealtime();
		close();
		assertEquals(uptime + 840000, alarm(OPEN).triggerAtTime, 15000); // the day interval

		app.sendBroadcast(new Intent("com.lorsaza.gphone.aDataOnOff.srvc.NightModeStartStopAction")
				.setClass(app, AlarmRecv.class));
		idle();
		// The night-mode start/stop broadcast does not schedule another alarm for its own action.
		assertNull(alarm("com.lorsaza.gphone.aDataOnOff.srvc.NightModeStartStopAction"));
	}

	@Test
	public void chargingAndAFullBatteryKeepTheConnections() {
		battery(50, BatteryManager.BATTERY_PLUGGED_AC);
		close();
		// On AC at 50%, the close keeps Wi-Fi on and schedules no later close.
		assertTrue(wifi.isWifiEnabled());
		assertNull(alarm(CLOSE));

		battery(50, 0);
		pref("toggle_when_low_power_day", 40); // cut only below 40%
		close();
		assertTrue(wifi.isWifiEnabled());
		assertNotNull(alarm(CLOSE)); // looked at again in an hour

		pref("toggle_when_low_power_day", 60);
		close();
		// At 50% under a 60% threshold, the close turns Wi-Fi off.
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void withoutMobileNetworkOnlyManagedWifiIsSwitched() {
		pref("manage_wifi", false); // this device has no mobile network, so there is nothing to do
		close();
		assertTrue(wifi.isWifiEnabled());
		assertNull(alarm(OPEN));

		pref("manage_wifi", true);
		close();
		assertFalse(wifi.isWifiEnabled());
		// Turning managed Wi-Fi off also schedules an open alarm.
		assertNotNull(alarm(OPEN));
	}

	@Test
	public void wifiUpSkipsTheWaitsAndAReconnectEndsAMinuteAfterConnecting() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiUp = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(null);
		close();
		assertFalse(wifi.isWifiEnabled());

		// screen on with a delay to turn on: it waits, and says when data comes back
		PrefWnd.setCachedDelayToEnable(20);
		screen(true);
		long uptime = SystemClock.elapsedRealtime();
		app.sendBroadcast(new Intent(MainRecv.NOTIFY_ACTION2).setPackage(app.getPackageName()).putExtra("nt", 1));
		idle();
		// The open alarm comes 20 s of elapsed time after the screen-on notice, matching the
		// enable delay of 20.
		assertEquals(uptime + 20000, alarm(OPEN).triggerAtTime, 1000);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(5428540));
		assertFalse(wifi.isWifiEnabled());

		// with a network up, no wait
		shadowOf(cm).setActiveNetworkInfo(wifiUp);
		app.sendBroadcast(new Intent(MainRecv.NOTIFY_ACTION2).setPackage(app.getPackageName()).putExtra("nt", 3));
		idle();
		assertTrue(wifi.isWifiEnabled());

		// a reconnect with the screen off: no network yet, so it looks again in 90 s...
		screen(false);
		shadowOf(cm).setActiveNetworkInfo(null);
		uptime = SystemClock.elapsedRealtime();
		app.sendBroadcast(new Intent(OPEN).setClass(app, AlarmRecv.class));
		idle();
		// With no network the open is tried again 90 s later, and no close is scheduled yet.
		assertEquals(uptime + 90000, alarm(OPEN).triggerAtTime, 1000);
		assertNull(alarm(CLOSE));
		// ...and once connected, the connections go off again after a minute
		shadowOf(cm).setActiveNetworkInfo(wifiUp);
		long now = System.currentTimeMillis();
		app.sendBroadcast(new Intent(OPEN).setClass(app, AlarmRecv.class));
		idle();
		assertEquals(now + 60000, alarm(CLOSE).triggerAtTime, 1000);
	}
}
