/*
 * Turns an int "nbid" extra into opening a settings screen or one of the app's screens, then
 * finishes; launch builds that intent with FLAG_ACTIVITY_NEW_TASK. When the delay flag is set,
 * onCreate adds keyguard dismissal and posts a WndRefresher after 500 ms instead of dispatching at
 * once. runAction exposes dispatchAction to code outside the class.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;
import com.lorsaza.gphone.aDataOnOff.nab.AdjustBrightnessWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.LegacyBaseHolder;
import unnamed.WndRefresher;

/**
 * This dummy activity allows to refer action in notification bar.
 */
public class NotyDummyWnd extends LegacyBaseHolder {
    /**
     * The key is prefixed with the class name so it cannot clash with other extras.
     */
    private static String delayExtraKey = NotyDummyWnd.class.getName() + ".dk";

    public static void launch(Context ctx, int nbId, boolean delayFilter) {
        final Intent it = new Intent(ctx, NotyDummyWnd.class);
        it.putExtra("nbid", nbId);
        it.putExtra(delayExtraKey, delayFilter);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    public static void runAction(NotyDummyWnd w) { w.dispatchAction(); }

    @Override
    public final String getScreenPath() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing intent or extra means no delay.
        final boolean delay = (getIntent() != null) && getIntent().getBooleanExtra(delayExtraKey, false);
        if (delay) {
            // FLAG_DISMISS_KEYGUARD lets the window dismiss a non-secure lock screen so the target
            // screen can be seen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            new Handler().postDelayed(new WndRefresher(this), 500);
        } else {
            dispatchAction();
        }
    }

    private void dispatchAction() {
        // An id of 0, which is also the default, or any id outside 1 to 19 opens nothing and only
        // finishes.
        int nbId = (getIntent() != null) ? getIntent().getIntExtra("nbid", 0) : 0;
        if (nbId == 1) {
            PrefWnd.openWifiSettings(this);
        } else if (nbId == 2) {
            PrefWnd.openVendorSettings(this);
        } else if (nbId == 3) {
            PrefWnd.openBluetoothSettings(this);
        } else if (nbId == 4) {
            PrefWnd.openAirplaneSettings(this);
        } else if (nbId == 5) {
            PrefWnd.openLocationSettings(this);
        } else if (nbId == 6) {
            PrefWnd.openSyncSettings(this);
        } else if (nbId == 7) {
            PrefWnd.openDisplaySettings(this);
        } else if (nbId == 8) {
            PrefWnd.openNfcSettings(this);
        } else if (nbId == 9) {
            AdjustBrightnessWnd.launch(this);
        } else if (nbId == 10) {
            // The screen filter opens only when the app is enabled; otherwise a short toast says
            // it is unavailable.
            if (PrefWnd.isAppEnabled(this)) {
                startActivity(new Intent(this, ScreenFilterWnd.class));
            } else {
                Toast.makeText(this, R.string.scf_not_avail, Toast.LENGTH_SHORT).show();
            }
        } else if (nbId == 11) {
            PrefWnd.openTetherSettings(this);
        } else if (nbId == 12) {
            PrefWnd.openWirelessSettings(this);
        } else if (nbId == 13) {
            PrefWnd.openNfcSharingSettings(this);
        } else if (nbId == 14) {
            PrefWnd.openSoundSettings(this);
        } else if (nbId == 15) {
            PrefWnd.openAppSettings(this);
        } else if (nbId == 16) {
            PrefWnd.openNfcPaymentSettings(this);
        } else if (nbId == 17) {
            PrefWnd.openSecondaryVendorSettings(this);
        } else if (nbId == 18) {
            PrefWnd.openPowerUsageSettings(this);
        } else if (nbId == 19) {
            startActivity(new Intent(this, BatteryUsageWnd.class));
        }
        // Finishes after every dispatch, including one reached through the delayed path.
        finish();
    }
}
