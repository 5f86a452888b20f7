/*
 * Provides the smart-watch extension's settings screen, which hosts a SettingsFragment2 and shows
 * an ad. Static readers expose the low-battery notification preferences from the default shared
 * preferences. getLowBatteryThreshold combines the enable flag with PrefWnd's stay-awake state
 * into one number, with -1 meaning off. SmartExtBatteryAlarmRecv uses that number to schedule or
 * cancel its alarm and to fill its start bundle.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.AppInviteHelper;
import unnamed.SettingsFragment2;
import unnamed.ActivityChecks;

public class SmartExtPrefWnd extends ActivityChecks {
    private SettingsFragment2 helper;

    @Override
    public final String getScreenPath() {
        return "/SmartWatch/Settings";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_wnd);
        // Kept so activity results with request codes other than 100 can be forwarded to the
        // fragment.
        helper = SettingsFragment2.getOrAddFragment(this);
        showAd("/Ad/SmartWatch/Settings");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 goes to AppInviteHelper. Other codes reach the fragment only once
        // onCreate has set it.
        if (100 == requestCode) {
            AppInviteHelper.handleInviteResult(this, resultCode, data);
        } else if (null != helper) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static boolean readLowBatteryNotyEnabled(Context context) {
        SharedPreferences pref = SettingsFragment2.getDefaultPreferences(context);
        return pref.getBoolean("se_low_battery_noty_enable", false);
    }

    private static int readLowBatteryLevel(Context context) {
        SharedPreferences pref = SettingsFragment2.getDefaultPreferences(context);
        // Falls back to 30 when no level has ever been stored.
        return pref.getInt("se_low_battery_noty_level", 30);
    }

    public static int getLowBatteryThreshold(Context context) {
        // Both conditions must hold. For example, stay-awake active and notifications enabled with
        // no stored level gives 30; if either is false, the result is -1.
        if (PrefWnd.isStayAwakeActive(context) && readLowBatteryNotyEnabled(context)) {
            return readLowBatteryLevel(context);
        } else {
            return -1;
        }
    }

    public static boolean isLowBatteryVibrate(Context context) {
        SharedPreferences pref = SettingsFragment2.getDefaultPreferences(context);
        return pref.getBoolean("se_low_battery_noty_vibrate", true);
    }

    /**
     * Returns the raw flag without the stay-awake check that getLowBatteryThreshold applies.
     */
    public static boolean isLowBatteryNotyEnabled(Context context) {
        return readLowBatteryNotyEnabled(context);
    }

    public static int getLowBatteryLevel(Context context) {
        return readLowBatteryLevel(context);
    }
}
