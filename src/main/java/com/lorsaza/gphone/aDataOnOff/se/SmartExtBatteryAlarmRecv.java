/*
 * Handles any broadcast with a non-empty action by starting the smart-watch control. It passes the
 * low-battery vibrate setting and threshold in a bundle, using SmartWatchControl when SmartConnect
 * is installed and SmartWidgetControl otherwise. Static helpers schedule or cancel that alarm
 * through the app's battery alarm scheduler, based on the threshold from SmartExtPrefWnd.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AppContext;
import unnamed.SmartWatchControl;
import unnamed.SmartWidgetControl;

public class SmartExtBatteryAlarmRecv extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or missing resources ends handling before any preference is read.
        if (null == context || null == context.getResources()) {
            return;
        }
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        Bundle args = new Bundle();
        // The same two values go under each API's own keys. The widget path also needs the current
        // widget key from SmartWidget.
        if (SmartWatchControl.isSmartConnectInstalled(context)) {
            args.putBoolean(SmartWatchControl.SAVED_STATE_KEY,
                    SmartExtPrefWnd.isLowBatteryVibrate(context));
            args.putInt(SmartWatchControl.LABEL_KEY,
                    SmartExtPrefWnd.getLowBatteryThreshold(context));
            SmartWatchControl.sendStartRequest(context, args);
        } else {
            args.putBoolean(SmartWidgetControl.stateKey,
                    SmartExtPrefWnd.isLowBatteryVibrate(context));
            args.putInt(SmartWidgetControl.labelKey,
                    SmartExtPrefWnd.getLowBatteryThreshold(context));
            SmartWidgetControl.requestStart(context,
                    SmartWidget.getCurrentWidgetKey(), args);
        }
    }

    public static void scheduleLowBatteryAlarm(Context context) {
        int level = SmartExtPrefWnd.getLowBatteryThreshold(context);
        // A threshold of -1 means the feature is off and cancels the alarm. For example, with
        // stay-awake off the threshold is -1 and the alarm is cancelled; with the feature enabled
        // and no stored level, it is scheduled at 30.
        if (0 > level) {
            cancelLowBatteryAlarm(context);
        } else {
            scheduleLowBatteryAlarm(context, level);
        }
    }

    public static void scheduleLowBatteryAlarm(Context context, int level) {
        // Id 100 is the same id cancelLowBatteryAlarm uses, so a cancel removes exactly this
        // alarm.
        AppContext.getInstance().getBatteryAlarmScheduler().schedule(context, 100, level, true,
                "com.lorsaza.gphone.aDataOnOff.se.ActionLowBattery");
    }

    public static void cancelLowBatteryAlarm(Context context) {
        AppContext.getInstance().getBatteryAlarmScheduler().cancel(context, 100);
    }
}
