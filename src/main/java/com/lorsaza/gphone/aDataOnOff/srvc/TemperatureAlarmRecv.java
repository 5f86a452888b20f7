/*
 * Turns high- and low-temperature alarm broadcasts into notifications that show the target
 * temperature and the reported level. The static methods schedule or cancel those alarms from the
 * preferences through the app's temperature alarm manager. The action string used when scheduling
 * is the one onReceive later accepts. Thresholds are stored as floats and passed to the manager as
 * ints scaled by 100.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.AppContext;
import unnamed.NotificationHelper;
import unnamed.TemperatureAlarmManager;

public class TemperatureAlarmRecv extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Returns silently on a null context, null resources or a null intent.
		if ((context == null) || (context.getResources() == null)
			|| (intent == null)) {
			return;
		}

		String action = intent.getAction();

		if (TextUtils.isEmpty(action)) {
			return;
		}

		// Only these two exact actions are handled; anything else returns without a notification.
		boolean isHighTempNotify = action.equals("com.lorsaza.gphone.aDataOnOff.srvc.HighTemperatureAction");
		boolean isLowTempNotify = action.equals("com.lorsaza.gphone.aDataOnOff.srvc.LowTemperatureAction");

		if (!isHighTempNotify && !isLowTempNotify) {
			return;
		}

		// Each extra defaults to -1 when absent.
		int id = intent.getIntExtra(TemperatureAlarmManager.EXTRA_ALARM_ID, -1);
		int targetTemp = intent.getIntExtra(
			TemperatureAlarmManager.EXTRA_TARGET_TEMP, -1);
		int tempLevel = intent.getIntExtra(
			TemperatureAlarmManager.EXTRA_TEMP_LEVEL, -1);
		int lastTempLevel = intent.getIntExtra(
			TemperatureAlarmManager.EXTRA_LAST_TEMP_LEVEL, -1);

		// The boolean picks the high-temperature notification over the low one.
		NotificationHelper.showTemperatureNotification(context, targetTemp,
			tempLevel, isHighTempNotify);
	}

	// static:

	public static void scheduleHighTemperatureAlarm(Context context) {
		// Schedules only when both the app and this alert are enabled; otherwise it cancels any
		// alarm under this id.
		if (PrefWnd.isAppEnabled(context)
			&& PrefWnd.isHighTemperatureAlertEnabled(context)) {
			float thrshld = PrefWnd.getHighTemperature(context);
			// The threshold is scaled by 100 and truncated, e.g. 45.5 becomes 4550 and 38.123
			// becomes 3812.
			int level = (int)(thrshld * 100.0f);
			AppContext.getInstance().getTemperatureAlarm().scheduleAlarm(context,
				ALARM_ID_HIGH_TEMPERATURE, level, false, "com.lorsaza.gphone.aDataOnOff.srvc.HighTemperatureAction");
		} else {
			AppContext.getInstance().getTemperatureAlarm().cancelAlarm(context,
				ALARM_ID_HIGH_TEMPERATURE);
		}
	}

	public static void scheduleLowTemperatureAlarm(Context context) {
		if (PrefWnd.isAppEnabled(context)
			&& PrefWnd.isLowTemperatureAlertEnabled(context)) {
			float thrshld = PrefWnd.getLowTemperature(context);
			// Same scaling as the high threshold; the true argument marks this as the low alarm,
			// where the high one passes false.
			int level = (int)(thrshld * 100.0f);
			AppContext.getInstance().getTemperatureAlarm().scheduleAlarm(context,
				ALARM_ID_LOW_TEMPERATURE, level, true, "com.lorsaza.gphone.aDataOnOff.srvc.LowTemperatureAction");
		} else {
			AppContext.getInstance().getTemperatureAlarm().cancelAlarm(context,
				ALARM_ID_LOW_TEMPERATURE);
		}
	}

	// internal:

	private static final int ALARM_ID_HIGH_TEMPERATURE = 600;
	/**
	 * Ids 600 and 601 keep the high and low alarms apart, so each can be cancelled alone.
	 */
	private static final int ALARM_ID_LOW_TEMPERATURE = 601;
}
