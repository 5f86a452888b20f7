/*
 * Settings screen for the DashClock extension, hosting a DashClockPrefFragment in the pref_wnd
 * layout. Static helpers read the icon theme preference, defaulting to "rect", and map it to an
 * index through DashClockIconThemePref. Activity results with request code 100 go to the invite
 * helper; all others are forwarded to the preference fragment.
 */
package com.lorsaza.gphone.aDataOnOff.dc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.ActivityChecks;
import unnamed.AppInviteHelper;
import unnamed.DashClockPrefFragment;

public class DashClockPrefWnd extends ActivityChecks {

    public static String getIconTheme(final Context ctx) {
        // Reads from the fragment's preference store rather than the app's default preferences.
        final SharedPreferences prefs = DashClockPrefFragment.getPrefs(ctx);
        final String theme = prefs.getString("dc_icon_theme", "rect");
        return theme;
    }

    public static int getIconThemeIndex(final Context ctx) {
        return DashClockIconThemePref.indexOf(getIconTheme(ctx));
    }

    private DashClockPrefFragment prefHelper;

    @Override
    public final String getScreenPath() {
        return "/DashClock/Settings";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_wnd);

        // Kept so onActivityResult can forward results that do not belong to the invite flow.
        prefHelper = DashClockPrefFragment.getOrAdd(this);

        showAd("/Ad/DashClock/Settings");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is handled only by AppInviteHelper and is not passed to the fragment.
        if (requestCode == 100) {
            AppInviteHelper.handleInviteResult(this, resultCode, data);
        } else {
            if (null != prefHelper) {
                prefHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
