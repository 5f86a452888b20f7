/*
 * Shows a small centred dialog for screen brightness that closes itself after a period without
 * activity. onCreate reads a long and a short timeout from integer resources. It ticks the auto
 * box when the system mode is automatic and sets the slider to the current brightness. Separate
 * listener objects handle changes to both controls. A DismissRunnable is scheduled with the long
 * timeout each time the activity starts and cancelled when it stops, and restartTimeout lets other
 * classes push the deadline back.
 */
package com.lorsaza.gphone.aDataOnOff.nab;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.AutoBrightnessListener;
import unnamed.BaseDialogActivity;
import unnamed.BrightnessSeekListener;
import unnamed.BrightnessUtil;
import unnamed.DismissRunnable;

public class AdjustBrightnessWnd extends BaseDialogActivity {

    private int shortTimeout;
    private Handler handler;
    private CheckBox autoCheck;
    private SeekBar brightnessBar;
    private final Runnable timeoutTask;
    private int longTimeout;

    public AdjustBrightnessWnd() {
        super();

        // Handler() binds to the looper of the thread that constructs the activity, so the dismiss
        // task runs on that thread.
        handler = new Handler();
        // Only one Runnable instance exists, which lets removeCallbacks cancel exactly the pending
        // dismiss.
        timeoutTask = new DismissRunnable(this);
    }

    public static int getShortTimeout(AdjustBrightnessWnd wnd) {
        return wnd.shortTimeout;
    }

    /**
     * Static entry point that lets the listener classes restart the private timer with any delay,
     * such as getShortTimeout.
     */
    public static void restartTimeout(AdjustBrightnessWnd wnd, int timeoutMs) {
        wnd.scheduleTimeout(timeoutMs);
    }

    public static CheckBox getAutoCheck(AdjustBrightnessWnd wnd) {
        return wnd.autoCheck;
    }

    public static void launch(Context ctx) {
        final Intent itt = new Intent(ctx, AdjustBrightnessWnd.class);
        ctx.startActivity(itt);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        final Resources res = getResources();

        longTimeout = res.getInteger(R.integer.adjust_brightness_dlg_long_timeout);
        shortTimeout = res.getInteger(R.integer.adjust_brightness_dlg_short_timeout);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.adjust_brightness_wnd);

        autoCheck = (CheckBox) findViewById(R.id.auto);
        brightnessBar = (SeekBar) findViewById(R.id.brightness);

        final int mode = BrightnessUtil.getBrightnessMode(this);
        autoCheck.setChecked(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        autoCheck.setOnCheckedChangeListener(new AutoBrightnessListener(this));

        // The slider spans 0 to 255, the range of the system brightness setting, and its progress
        // is set from BrightnessUtil.getBrightness.
        brightnessBar.setMax(255);
        brightnessBar.setProgress(BrightnessUtil.getBrightness(this));
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start schedules a fresh dismiss with the long timeout, so a dialog that comes back
        // to the foreground gets the full period again.
        scheduleTimeout(longTimeout);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps the dismiss from firing while the dialog is not visible.
        cancelTimeout();
    }

    @Override
    public final String getScreenPath() {
        return null;
    }

    private void scheduleTimeout(int timeoutMs) {
        // Cancelling first keeps at most one dismiss pending; otherwise each restart would add a
        // callback and the earliest one would close the dialog.
        cancelTimeout();
        handler.postDelayed(timeoutTask, timeoutMs);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }
}
