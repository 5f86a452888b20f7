/*
 * Draws a 2x1 status widget (time, enabled indicator, battery level and history, run status) and
 * handles taps on it. updateWidget builds the views for one widget id. It is called from onUpdate,
 * and from onReceive for both the update-all broadcast sent by requestUpdateAll and the repeating
 * alarm set by scheduleRepeatUpdate. Taps send custom broadcasts back here that toggle the app or
 * open the main window, unless the about screen must be shown first. The static
 * monitorBatteryCharging flag marks that the alarm is scheduled and exists only in process memory.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;

import unnamed.Analytics;
import unnamed.AppContext;
import unnamed.BatteryHistory;
import unnamed.BatteryUtil;
import unnamed.DurationFormatter;
import unnamed.OnOffHistory;

public class WidgetProvider2x1 extends AppWidgetProvider {
	private static final String ACTION_UPDATE_ALL = "com.lorsaza.gphone.aDataOnOff.widget.ActionUpdateAllWidgets";
	private static final String ACTION_REPEAT_UPDATE_ALL = "com.lorsaza.gphone.aDataOnOff.widget.ActionRepeatUpdateAllWidgets";
	private static final String ACTION_TOUCH_SW = "com.lorsaza.gphone.aDataOnOff.widget.ActionTouchSwitch";
	private static final String ACTION_TOUCH_INFO = "com.lorsaza.gphone.aDataOnOff.widget.ActionTouchInfo";

	/**
	 * True once scheduleRepeatUpdate has set the alarm, which blocks rescheduling;
	 * cancelRepeatUpdate resets it. A new process starts with it false.
	 */
	private static boolean monitorBatteryCharging;

	public static void appendDebugInfo(Context context, StringBuilder sb) {
		int[] widgetIds = getWidgetIds(context);
		// A failed id lookup is reported as 0 widgets.
		int n = widgetIds == null ? 0 : widgetIds.length;

		sb.append("\n2x1 widgets\n=======================\n");
		sb.append("num:").append(n).append("$\n");
		sb.append("monitor bat chg:").append(monitorBatteryCharging).append("$\n");
	}

	/**
	 * Returns null if the lookup throws; every caller treats null the same as no widgets.
	 */
	private static int[] getWidgetIds(Context context) {
		int[] widgetIds = null;
		try {
			final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider2x1.class));
		} catch (Exception ex) {
			// ignored
		}
		return widgetIds;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onUpdate(android.content.Context,
	 * android.appwidget.AppWidgetManager, int[])
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			final int appWidgetId = appWidgetIds[i];

			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	public static void requestUpdateAll(Context context) {
		int[] widgetIds = getWidgetIds(context);
		// With no placed widgets, no broadcast is sent.
		if (widgetIds == null || widgetIds.length <= 0) {
			return;
		}

		// ask this provider to update all widgets
		Intent intent = new Intent(context, WidgetProvider2x1.class);
		// The explicit component and package mean only this provider receives the action.
		intent.setAction(ACTION_UPDATE_ALL);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private static void updateWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		// Get the layout for the App Widget
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_2x1);

		boolean appEnabled = PrefWnd.isAppEnabled(context);
		boolean showWhenDisabled = PrefWnd.isShowStatusWhenDisabled(context);

		// update views
		views.setViewVisibility(R.id.content, View.VISIBLE);
		// Each update sets these states again instead of relying on earlier ones, because every
		// call pushes a complete new RemoteViews.
		views.setViewVisibility(R.id.msg, View.INVISIBLE);
		views.setInt(R.id.top, "setBackgroundColor", Color.TRANSPARENT);
		views.setTextViewText(R.id.time, DateFormat.getTimeFormat(context).format(
				Long.valueOf(System.currentTimeMillis())));
		views.setImageViewResource(R.id.indicator, appEnabled ? R.drawable.aw1x1_ind_on : R.drawable.aw1x1_ind_off);
		// battery
		int batLevel = (int) (BatteryUtil.getBatteryLevel() * 100);
		final String batStr = BatteryUtil.getSummary(AppContext.getInstance(), null, 4);
		views.setTextViewText(R.id.battery_level, String.format("%d%%, %s", batLevel, batStr));
		views.setInt(R.id.battery_progress, "setProgress", batLevel);
		// This local charging state differs from the static field: it shows the charging icon and
		// hides the run-out estimate.
		boolean monitorBatCharging = BatteryUtil.isCharging();
		views.setViewVisibility(R.id.charging, monitorBatCharging ? View.VISIBLE : View.GONE);
		// default msg
		if (!appEnabled) {
			views.setTextViewText(R.id.battery_used, "");
			views.setTextViewText(R.id.battery_increased, context.getString(R.string.disabled));
			views.setTextColor(R.id.battery_increased, context.getResources().getColor(
					R.color.widget_disable_text));
			views.setTextViewText(R.id.status, context.getString(R.string.wg_disabled));
		}
		if (appEnabled || showWhenDisabled) {
			// current status
			boolean paused = RunStatusPanelFrg.isStopped(context);
			final OnOffHistory onOffHistory = AppContext.getInstance().getOnOffHistory();

			// format
			final BatteryHistory batHistory = AppContext.getInstance().getBatteryHistory();
			// Index 0 must be a Long duration and index 1 a Float fraction used; other types would
			// fail these casts.
			final Object[] statObj = batHistory.getUnpluggedStats();
			final long statDuration = (Long) statObj[0];
			final float percentageUsed = (Float) statObj[1];

			String batUsedStr;
			// A zero duration means there is nothing to report, so the text is empty and no
			// secondary progress is set.
			if (statDuration == 0) {
				batUsedStr = "";
			} else {
				// Rounded to the nearest percent, so 0.127 gives 12.7 + 0.5 = 13.2, which becomes
				// 13. The secondary bar then reaches the current level plus that amount, for
				// example 57 + 13 = 70.
				final int percentUsed = (int) (percentageUsed * 100 + 0.5f);
				final String durationStr = DurationFormatter.formatDuration(statDuration, 2);

				batUsedStr = context.getString(R.string.wg_battery_used, String.format("%d%%", percentUsed),
						durationStr);
				// show secondary progress
				views.setInt(R.id.battery_progress, "setSecondaryProgress", batLevel + percentUsed);
			}
			views.setTextViewText(R.id.battery_used, batUsedStr);

			long millis = batHistory.getEstimatedRunOutMillis();
			// A negative estimate or a charging battery leaves the run-out text empty.
			views.setTextViewText(R.id.battery_increased, (millis < 0 || monitorBatCharging) ? "" : context.getString(
					R.string.wg_battery_empty, DurationFormatter.formatDuration(millis, 2)));
			views.setTextColor(R.id.battery_increased, context.getResources().getColor(
					R.color.widget_battery_text));

			if (appEnabled) {
				// When not paused, the battery-life factor has two decimals, so 1.5 shows as
				// "1.50x".
				String status = paused ? context.getString(R.string.wg_pause) : String.format("%.2fx",
						onOffHistory.estimateBatteryLife(null));
				views.setTextViewText(R.id.status, status);
			}
		}

		final String packageName = context.getPackageName();

		// touch main
		final Intent intent = new Intent(ACTION_TOUCH_INFO);
		intent.setPackage(packageName);
		// Both PendingIntents use request code 0 but different actions, so they stay distinct;
		// FLAG_UPDATE_CURRENT reuses an existing one.
		final PendingIntent pi = PendingIntent.getBroadcast(context, 0/* reqCode */, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Register the click for the icon image view
		views.setOnClickPendingIntent(R.id.main_area, pi);

		// touch switch
		// Create an intent used to send the even to here
		final Intent intent2 = new Intent(ACTION_TOUCH_SW);
		intent2.setPackage(packageName);
		// Create the pending intent and associate the intent with the button
		final PendingIntent pi2 = PendingIntent.getBroadcast(context, 0/* reqCode */, intent2,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Register the click for the icon image view
		views.setOnClickPendingIntent(R.id.switch_area, pi2);

		// Tell the AppWidgetManager to perform an update on the current app widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onDeleted(android.content.Context, int[])
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onDisabled(android.content.Context)
	 */
	@Override
	public void onDisabled(Context context) {
		// Called when the last widget of this provider is removed, so the repeating alarm stops
		// with it.
		cancelRepeatUpdate(context);
	}

	/**
	 * The intent matches the one from scheduleRepeatUpdate (same component, action and request
	 * code), which lets cancel find that alarm.
	 */
	public static void cancelRepeatUpdate(Context context) {
		final AlarmManager alarmMgr = AppContext.getInstance().getAlarmManager();
		Intent intent = new Intent(context, WidgetProvider2x1.class);
		intent.setAction(WidgetProvider2x1.ACTION_REPEAT_UPDATE_ALL);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.cancel(pendingIntent);

		monitorBatteryCharging = false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onEnabled(android.content.Context)
	 */
	@Override
	public void onEnabled(Context context) {
		// When the first widget is placed, the periodic refresh starts.
		scheduleRepeatUpdate(context);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.appwidget.AppWidgetProvider#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing context, resources or intent end handling at once.
		if (context == null || context.getResources() == null || intent == null) {
			return;
		}
		final String action = intent.getAction();
		if (action == null) {
			super.onReceive(context, intent);
			return;
		}

		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				onDeleted(context, new int[] {
					appWidgetId
				});
			}
			return;
		} else if (ACTION_UPDATE_ALL.equals(action) || ACTION_REPEAT_UPDATE_ALL.equals(action)) {
			// Ids are read again here instead of taken from the intent. An exception ends the loop
			// without being passed on, so later widgets stay as they were.
			final int[] widgetIds = getWidgetIds(context);
			if (widgetIds != null && widgetIds.length > 0) {
				final int n = widgetIds.length;
				try {
					final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
					for (int idx = 0; idx < n; idx++) {
						updateWidget(context, widgetManager, widgetIds[idx]);
					}
				} catch (Exception ex) {
					// ignored
				}
			}
			return;
		} else if (ACTION_TOUCH_SW.equals(action)) {
			// The app is toggled only when the about screen was not started instead.
			if (!WidgetProvider2x1.showAboutIfNotActivated(context)) {
				PrefWnd.setAppEnabled(context, !PrefWnd.isAppEnabled(context), true);
				Analytics.getInstance().sendEvent(context, "Widget", "Switch", null, Long.valueOf(-1));
			}
			return;
		} else if (ACTION_TOUCH_INFO.equals(action)) {
			if (!WidgetProvider2x1.showAboutIfNotActivated(context)) {
				Intent i = new Intent(context, AppContext.getInstance().mainWndClass);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				Analytics.getInstance().sendEvent(context, "Widget", "Info", null, Long.valueOf(-1));
			}
			return;
		}

		// Other actions go to the base class, and anything it throws is swallowed.
		try {
			super.onReceive(context, intent);
		} catch (Throwable ex) {
			// ignored
		}
	}

	/**
	 * Shows the about screen until the widget description has been shown.
	 * 
	 * @return true if activity was started.
	 */
	private static boolean showAboutIfNotActivated(Context context) {
		// Returns true and opens AboutWnd with "sp" set to 3 for as long as the widget description
		// has not been marked shown; otherwise returns false.
		boolean showing = true;
		if (!PrefWnd.isWidgetDescShown(context)) {
			Intent i = new Intent(context, AboutWnd.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("sp", 3);
			context.startActivity(i);
		} else {
			showing = false;
		}
		return showing;
	}

	/**
	 * Schedules repeating updates of all widgets.
	 */
	public static void scheduleRepeatUpdate(Context context) {
		// Skips when the app is disabled and status is hidden, or when the alarm is already
		// scheduled.
		if ((!PrefWnd.isAppEnabled(context) && !PrefWnd.isShowStatusWhenDisabled(context))
				|| monitorBatteryCharging) {
			return;
		}
		int[] widgetIds = getWidgetIds(context);
		// With no widgets it returns before setting the flag, so a later call can still schedule.
		if ((widgetIds == null) || (widgetIds.length == 0)) {
			return;
		}
		monitorBatteryCharging = true;

		final AlarmManager alarmMgr = AppContext.getInstance().getAlarmManager();
		// update every 3 minutes
		long delayMs = 3 * 60 * 1000;
		Intent intent = new Intent(context, WidgetProvider2x1.class);
		intent.setAction(WidgetProvider2x1.ACTION_REPEAT_UPDATE_ALL);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Clears any alarm with the same PendingIntent before setting the new one.
		alarmMgr.cancel(pendingIntent);// cancel previous
		// Inexact repeats on ELAPSED_REALTIME, which does not wake the device. The first run comes
		// about 3 minutes from now and then roughly every 3 minutes.
		alarmMgr.setInexactRepeating(
				AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + delayMs, delayMs,
				pendingIntent);
	}

}
