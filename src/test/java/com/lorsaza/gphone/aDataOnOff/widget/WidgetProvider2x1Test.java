/*
 * Tests the 2x1 status widget. It shows the battery level taken from a sticky
 * ACTION_BATTERY_CHANGED broadcast, along with a time and a status text. A tap on the switch area
 * first opens AboutWnd and switches the app on later taps, and a tap on the info area opens the
 * main window. Placing a widget schedules a repeating update alarm, and removing the last widget
 * cancels it. repeatAlarm finds that alarm by the action of its PendingIntent, and firing the
 * alarm redraws the widget with the current battery.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvider2x1Test {
	private final Context ctx = WidgetHost.context();

	private void setBattery(int level) {
		// Sticky, so a later read of the battery state gets it: level 57 on scale 100 shows "57%,
		// ", and plugged 0 means not charging, so the charging view is GONE.
		ctx.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, 0));
	}

	private String text(int id, int viewId) {
		return ((TextView) WidgetHost.view(id).findViewById(viewId)).getText().toString();
	}

	private static ShadowAlarmManager.ScheduledAlarm repeatAlarm(ShadowAlarmManager alarms) {
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			// Alarms without a PendingIntent are skipped before their saved intent is read.
			if (a.operation != null && shadowOf(a.operation).getSavedIntent().getAction()
					.endsWith(".ActionRepeatUpdateAllWidgets")) {
				return a;
			}
		}
		return null;
	}

	@Test
	public void placedWidgetShowsStatusAndBattery() {
		setBattery(57);
		int id = WidgetHost.add(WidgetProvider2x1.class, R.layout.widget_2x1);

		View v = WidgetHost.view(id);
		assertTrue(text(id, R.id.battery_level).startsWith("57%, "));
		assertEquals(57, ((ProgressBar) v.findViewById(R.id.battery_progress)).getProgress());
		assertEquals(View.GONE, v.findViewById(R.id.charging).getVisibility());
		assertEquals(R.drawable.aw1x1_ind_on, shadowOf(((ImageView) v.findViewById(R.id.indicator))
				.getDrawable()).getCreatedFromResId());
		assertFalse(text(id, R.id.time).isEmpty());
		assertFalse(text(id, R.id.status).isEmpty());
		// The app starts enabled, so the status is not the disabled text.
		assertNotEquals(ctx.getString(R.string.wg_disabled), text(id, R.id.status));
	}

	@Test
	public void disabledAppShowsOffAfterUpdateAll() {
		int id = WidgetHost.add(WidgetProvider2x1.class, R.layout.widget_2x1);
		// With the app disabled and status hidden while disabled, updating every widget shows the
		// disabled texts and an empty battery_used.
		PrefWnd.getPrefs(ctx).edit().putBoolean("app_enabled", false)
				.putBoolean("show_status_when_disabled", false).commit();

		WidgetProvider2x1.requestUpdateAll(ctx);
		WidgetHost.idle();

		assertEquals(ctx.getString(R.string.wg_disabled), text(id, R.id.status));
		assertEquals(ctx.getString(R.string.disabled), text(id, R.id.battery_increased));
		assertEquals("", text(id, R.id.battery_used));
	}

	@Test
	public void switchTapShowsAboutFirstThenSwitchesTheApp() {
		int id = WidgetHost.add(WidgetProvider2x1.class, R.layout.widget_2x1);

		// The first tap only opens AboutWnd with "sp" = 3 and leaves the app enabled; the second
		// tap switches the app off.
		WidgetHost.click(id, R.id.switch_area);
		Intent about = shadowOf(WidgetHost.context()).getNextStartedActivity();
		assertEquals(AboutWnd.class.getName(), about.getComponent().getClassName());
		assertEquals(3, about.getIntExtra("sp", 0));
		assertTrue(PrefWnd.isAppEnabled(ctx));

		WidgetHost.click(id, R.id.switch_area);
		assertFalse(PrefWnd.isAppEnabled(ctx));
	}

	@Test
	public void infoTapOpensTheMainScreen() {
		int id = WidgetHost.add(WidgetProvider2x1.class, R.layout.widget_2x1);
		PrefWnd.isWidgetDescShown(ctx); // the description has been shown once

		// Once the description counts as shown, the info tap starts the main window class named in
		// AppContext.
		WidgetHost.click(id, R.id.main_area);

		Intent started = shadowOf(WidgetHost.context()).getNextStartedActivity();
		assertEquals(AppContext.getInstance().mainWndClass.getName(), started.getComponent().getClassName());
	}

	@Test
	public void repeatingUpdateRunsWhileWidgetsExist() {
		// Cancelling first means any repeat alarm found below was scheduled by placing the widget.
		WidgetProvider2x1.cancelRepeatUpdate(ctx);
		int id = WidgetHost.add(WidgetProvider2x1.class, R.layout.widget_2x1);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = repeatAlarm(alarms);
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
		// The interval is 3 × 60 × 1000 = 180000 ms, three minutes; ELAPSED_REALTIME is the
		// non-wakeup elapsed-time clock.
		assertEquals(3 * 60 * 1000, alarm.interval);

		setBattery(31);
		// Firing the alarm and idling redraws the widget with the new battery level of 31.
		alarms.fireAlarm(alarm);
		WidgetHost.idle();
		assertTrue(text(id, R.id.battery_level).startsWith("31%, "));

		// Removing the last widget (DELETED then DISABLED) must cancel the alarm.
		WidgetHost.remove(WidgetProvider2x1.class, id, true);
		assertNull(repeatAlarm(alarms));
	}
}
