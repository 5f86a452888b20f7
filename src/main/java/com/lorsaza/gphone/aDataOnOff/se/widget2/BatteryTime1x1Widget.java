/*
 * A one-cell battery widget whose status text is the estimated time until the battery runs out, or
 * a short "not available" string. On start it also sets a repeating half-hour wake-up alarm, using
 * the base's schedule intent keyed by the widget key. Stop cancels that alarm with the same key
 * before the base releases its receiver.
 */
package com.lorsaza.gphone.aDataOnOff.se.widget2;

import android.app.AlarmManager;
import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtSrvc;

import unnamed.AppContext;
import unnamed.BatteryUtil;
import unnamed.DurationFormatter;
import unnamed.WidgetInfo;

public class BatteryTime1x1Widget extends BaseBatteryWidget {
	public static int getWidth(Context ctx) {
		return 1 * getCellWidth(ctx);
	}

	public static int getHeight(Context ctx) {
		return 1 * getCellHeight(ctx);
	}

	public BatteryTime1x1Widget(WidgetInfo hostAppPackageName) {
		super(hostAppPackageName);
	}

	@Override
	public final int getWidth() {
		return 1 * getCellWidth(mContext);
	}

	@Override
	public final int getHeight() {
		return 1 * getCellHeight(mContext);
	}

	@Override
	public final int getPreviewUri() {
		return R.drawable.se_widget2_battery_time_1x1_pv;
	}

	@Override
	public final void onStartRefresh() {
		super.onStartRefresh();
		// The first alarm fires half an hour after start, and later ones every half hour after
		// that.
		long triggerAtTime = System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR;
		String action = SmartExtSrvc.getWidgetKey();
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

		if (triggerAtTime <= System.currentTimeMillis()) {
			onScheduledRefresh();
			triggerAtTime += AlarmManager.INTERVAL_HALF_HOUR;
		}

		// RTC_WAKEUP fires even when the device sleeps; an equal pending intent replaces an
		// earlier alarm rather than adding a second one.
		am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
			AlarmManager.INTERVAL_HALF_HOUR, super.getSchedulePendingIntent(action));
	}

	@Override
	public final void onStopRefresh() {
		String action = SmartExtSrvc.getWidgetKey();

		// Cancels the refresh scheduled in onStartRefresh() for the same action, then lets the base
		// unregister its receiver.
		cancelScheduledRefresh(action);
		super.onStopRefresh();
	}

	@Override
	public final String getStatusText() {
		String remainingTime;
		// A negative value means no estimate is available.
		long millis = AppContext.getInstance().getBatteryHistory().getEstimatedRunOutMillis();

		// A duration is shown only for a non-negative estimate while not charging; charging or a
		// negative estimate both give the string resource instead.
		if(millis >= 0 && !BatteryUtil.isCharging()) {
			remainingTime = DurationFormatter.formatDuration(millis, 3);
		} else {
			remainingTime = mContext.getString(R.string.dashclock_estimated_life_short_na);
		}
		return remainingTime;
	}
}
