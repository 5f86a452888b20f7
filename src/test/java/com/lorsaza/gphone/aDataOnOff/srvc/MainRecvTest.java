/*
 * Drives the engine end to end with broadcasts on the device set up by EngineTestBase. The tests
 * cover the start at boot, a screen-off and screen-on cycle, a whitelisted app in front keeping
 * Wi-Fi on, the remote-control query and switch, and the notification buttons. Each step idles the
 * main looper, finds pending alarms by action and fires them by hand instead of waiting for their
 * time. On screen-off, the test expects a CLOSE alarm 30 s later. Firing it turns Wi-Fi off 10 s
 * later and schedules OPEN.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.NotyDummyWnd;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppContext;
import unnamed.AppWhitelist;
import unnamed.ToggleState;

@RunWith(RobolectricTestRunner.class)
public class MainRecvTest extends EngineTestBase {

	/** The last on/off history record's flags. */
	private int lastRecord() {
		// appendEntriesTo fills two parallel lists, and the flags of the newest entry are the last
		// element of states. An empty history makes get(-1) throw.
		ArrayList<Long> times = new ArrayList<Long>();
		ArrayList<Integer> states = new ArrayList<Integer>();
		AppContext.getInstance().getOnOffHistory().appendEntriesTo(app, times, states);
		return states.get(states.size() - 1);
	}

	/**
	 * A process started for BOOT_COMPLETED, default settings: the Application brings the engine
	 * up, and a screen-off turns Wi-Fi off after the delay.
	 */
	@Test
	public void engineStartsWithTheProcess() throws Exception {
		screen(true);
		// setPackage limits delivery to this app's receivers.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		idle();
		// Robolectric records the service start without running it, so the test builds the service
		// from the recorded intent and runs its start command by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DontKillMeSrvc.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(DontKillMeSrvc.class, started).create().startCommand(0, 1);
		idleFor(1000);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification under this id is expected once a second has passed.
		assertNotNull(shadowOf(nm).getNotification(5428548));

		screen(false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		fire(alarm(CLOSE));
		idleFor(10000);
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void screenOffTurnsConnectionsOffAfterTheDelayAndScreenOnBringsThemBack() throws Exception {
		ServiceController<DontKillMeSrvc> srvc = Robolectric.buildService(DontKillMeSrvc.class).create();
		idle();
		// The history size is taken before the screen-off, so the growth check below sees the
		// entry that the screen-off adds.
		int records = AppContext.getInstance().getOnOffHistory().size();
		// The CLOSE alarm is compared against wall-clock time, and OPEN against elapsedRealtime.
		long now = System.currentTimeMillis();
		long uptime = SystemClock.elapsedRealtime();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		ShadowAlarmManager.ScheduledAlarm close = alarm(CLOSE);
		assertNotNull(close);
		// 30 s is the base class's delay to turn off, checked to within 1 s.
		assertEquals(now + 30000, close.triggerAtTime, 1000);
		assertTrue(AppContext.getInstance().getOnOffHistory().size() > records);
		assertEquals(0, lastRecord() & 0x20); // screen off
		assertTrue(wifi.isWifiEnabled());

		fire(close); // samples the traffic; without any, it cuts the connections 10 s later
		idleFor(10000);
		assertFalse(wifi.isWifiEnabled());
		// Wi-Fi is marked as turned off by the app. The screen-on below clears that mark.
		assertTrue(ToggleState.isWifiByApp(app));
		ShadowAlarmManager.ScheduledAlarm open = alarm(OPEN); // the interval: 15 min less a minute
		// The 900 s interval from the base class, less 60 s, gives 840000 ms, allowed 15 s either
		// way.
		assertEquals(uptime + 840000, open.triggerAtTime, 15000);

		screen(true);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertTrue(wifi.isWifiEnabled());
		assertFalse(ToggleState.isWifiByApp(app));
		assertTrue((lastRecord() & 0x20) != 0);
		srvc.destroy();
	}

	@Test
	public void whiteAppInFrontKeepsDataOn() throws Exception {
		// Writes one whitelist entry for the package into the whitelist's own preferences. reset()
		// then makes the new contents get read.
		app.getSharedPreferences(AppWhitelist.getPrefsName(), 0).edit().putInt("n", 1)
				.putString("p0", "com.example.navigation").putBoolean("f0", true).commit();
		AppWhitelist.reset();
		// A running task whose top activity belongs to the whitelisted package puts that app in
		// front.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.example.navigation", "com.example.navigation.Map");
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));

		// CLOSE is sent explicitly to AlarmRecv, the same as a fired alarm; the 10 s idle covers
		// the delay before cutting.
		app.sendBroadcast(new Intent(CLOSE).setClass(app, AlarmRecv.class));
		idle();
		idleFor(10000);
		assertTrue(wifi.isWifiEnabled());
		// tried again in an hour
		assertEquals(SystemClock.elapsedRealtime() + 3600000, alarm(CLOSE).triggerAtTime, 60000);

		// With no running tasks there is no app in front, so the next CLOSE turns Wi-Fi off.
		shadowOf(am).setTasks(new ArrayList<ActivityManager.RunningTaskInfo>());
		app.sendBroadcast(new Intent(CLOSE).setClass(app, AlarmRecv.class));
		idle();
		idleFor(10000);
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void remoteControlAnswersAndSwitchesTheApp() {
		idle(); // the process's start settles first
		final Bundle[] answer = new Bundle[1];
		// The query goes out as an ordered broadcast, and its final receiver captures the result
		// extras. getResultExtras(false) gives null when none were set, which would make the
		// assertion throw.
		Intent query = new Intent(MainRecv.REMOTE_CONTROL_ACTION2).setPackage(app.getPackageName())
				.putExtra("cmd", "app");
		app.sendOrderedBroadcast(query, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				answer[0] = getResultExtras(false);
			}
		}, null, Activity.RESULT_CANCELED, null, null);
		idle();
		assertTrue(answer[0].getBoolean("val"));

		// The same query with switch=false turns the app off. EnableAppAction turns it back on.
		app.sendBroadcast(new Intent(query).putExtra("switch", false));
		idle();
		assertFalse(PrefWnd.isAppEnabled(app));
		app.sendBroadcast(new Intent("com.lorsaza.gphone.aDataOnOff.EnableAppAction").setPackage(app.getPackageName()));
		idle();
		assertTrue(PrefWnd.isAppEnabled(app));
	}

	@Test
	public void notificationButtonsSwitchOrOpenTheSettings() {
		// Explicit press intents go to MainRecv. nbid 1 switches Wi-Fi off, and nbid 11 opens
		// NotyDummyWnd, which carries the same nbid.
		Intent press = new Intent(MainRecv.NOTY_BTN_PRESS_ACTION2).setClass(app, MainRecv.class);
		app.sendBroadcast(new Intent(press).putExtra("nbid", 1));
		idle();
		assertFalse(wifi.isWifiEnabled());
		assertFalse(ToggleState.isWifiByApp(app)); // the user's choice: the engine leaves it off

		app.sendBroadcast(new Intent(press).putExtra("nbid", 11));
		idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(NotyDummyWnd.class.getName(), started.getComponent().getClassName());
		assertEquals(11, started.getIntExtra("nbid", 0));
		// Exactly one activity is started by the press.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
