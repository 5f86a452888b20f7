/*
 * Turns full- and low-battery alarm broadcasts into notifications. The static methods also
 * schedule or cancel those alarms from the preferences, or show the notifications directly. The
 * action string passed to the scheduler is the one onReceive checks later, which ties scheduling
 * to handling. Separate ids let one alarm be cancelled while the other stays set.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.BatteryAlarmScheduler;
import unnamed.NotificationHelper;
import unnamed.AppContext;

public class BatteryAlarmRecv extends BroadcastReceiver {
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

		// Only these two exact actions are handled; any other action, or an empty one, ends here.
		boolean isFullNotify = action.equals("com.lorsaza.gphone.aDataOnOff.srvc.FullBatteryAction");
		boolean isLowNotify = action.equals("com.lorsaza.gphone.aDataOnOff.srvc.LowBatteryAction");

		if (!isFullNotify && !isLowNotify) {
			return;
		}

		// Each extra defaults to -1 when the intent does not carry it.
		int id = intent.getIntExtra(BatteryAlarmScheduler.EXTRA_ID, -1);
		int balance = intent.getIntExtra(BatteryAlarmScheduler.EXTRA_BALANCE, -1);
		int battery = intent.getIntExtra(BatteryAlarmScheduler.EXTRA_BATTERY, -1);
		int lowBattery = intent.getIntExtra(BatteryAlarmScheduler.EXTRA_LOW_BATTERY, -1);
		// Passes true as the second argument, while the direct notify methods pass false with -1
		// for id and balance.
		NotificationHelper.showBatteryNotification(context, true, id, balance, isFullNotify);
	}

	// static:

	public static void notifyFullBattery(Context ctx) {
		NotificationHelper.showBatteryNotification(ctx, false, -1, -1, true);
	}

	public static void notifyLowBattery(Context ctx) {
		NotificationHelper.showBatteryNotification(ctx, false, -1, -1, false);
	}

	public static void scheduleFullBatteryAlarm(Context ctx) {
		// Schedules only when both the app and this alert are enabled; turning off either one
		// cancels any pending alarm under the same id.
		if (PrefWnd.isAppEnabled(ctx) && PrefWnd.isFullBatteryAlertEnabled(ctx)) {
			int level = PrefWnd.getFullBatteryLevel(ctx);
			AppContext.getInstance().getBatteryAlarmScheduler().schedule(ctx,
				ALARM_ID_FULL_BATTERY, level, false, "com.lorsaza.gphone.aDataOnOff.srvc.FullBatteryAction");
		} else {
			AppContext.getInstance().getBatteryAlarmScheduler().cancel(ctx, ALARM_ID_FULL_BATTERY);
		}
	}

	public static void scheduleLowBatteryAlarm(Context ctx) {
		if (PrefWnd.isAppEnabled(ctx) && PrefWnd.isLowBatteryAlertEnabled(ctx)) {
			int level = PrefWnd.getLowBatteryLevel(ctx);
			AppContext.getInstance().getBatteryAlarmScheduler().schedule(ctx,
				ALARM_ID_LOW_BATTERY, level, true, "com.lorsaza.gphone.aDataOnOff.srvc.LowBatteryAction");
		} else {
			AppContext.getInstance().getBatteryAlarmScheduler().cancel(ctx, ALARM_ID_LOW_BATTERY);
		}
	}

	// internal:

	private static final int ALARM_ID_FULL_BATTERY = 500;
	private static final int ALARM_ID_LOW_BATTERY = 501;
}
