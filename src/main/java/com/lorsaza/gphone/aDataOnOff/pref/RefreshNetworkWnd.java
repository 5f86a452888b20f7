/*
 * Shows a dialog-style screen that walks through a numbered network refresh sequence. It enables
 * one of three step views and shows a progress bar while the step is above zero. The step and a
 * running flag survive recreation through the saved-instance bundle. A handler and a broadcast
 * receiver are built from this activity, and the static setStep, setRunning, isRunning and
 * getHandler accessors expose the private state to such outside code. The receiver is registered
 * in onResume for the refresh-finished action and unregistered in onPause, so it only hears that
 * broadcast while the screen is in the foreground.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.AlarmRecv;

import unnamed.Analytics;
import unnamed.DialogActivity;
import unnamed.RefreshNetworkHandler;
import unnamed.NetworkRefreshReceiver;
import unnamed.StartButtonListener;

@SuppressLint("HandlerLeak")
public class RefreshNetworkWnd extends DialogActivity {
    /**
     * Both keys are prefixed with the class name, so they do not clash with other entries the
     * superclass writes into the same bundle.
     */
    private static final String KEY_STEP = RefreshNetworkWnd.class.getName() + ".sp";
    private static final String KEY_RUNNING = RefreshNetworkWnd.class.getName() + ".run";

    /**
     * 0 means idle: no step view is enabled and the progress bar is hidden. Values 1 to 3 enable
     * the matching step view. Any larger value keeps the progress bar visible but enables no step
     * view.
     */
    private int step;
    private boolean running;
    private Handler handler;
    private BroadcastReceiver receiver;
    private ProgressBar progressBar;

    @Override
    public final String getScreenPath() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window wnd = getWindow();
        wnd.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        setContentView(R.layout.refresh_network_wnd);
        wnd.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wnd.setAttributes(wnd.getAttributes());
        progressBar = (ProgressBar) findViewById(R.id.progress);
        step = 0;
        running = false;
        // On recreation, restores the saved flag and step. If a key is missing, the defaults 0 and
        // false set just above are kept.
        if (null != savedInstanceState) {
            running = savedInstanceState.getBoolean(KEY_RUNNING, running);
            step = savedInstanceState.getInt(KEY_STEP, step);
        }
        handler = new RefreshNetworkHandler(this);
        receiver = new NetworkRefreshReceiver(this);
        final View startBtn = findViewById(R.id.start);
        startBtn.setOnClickListener(new StartButtonListener(this));
        // While a refresh is marked running, the start button stays disabled, so a restored
        // running state cannot start a second pass.
        startBtn.setEnabled(! running);
        // Brings the step views and progress bar in line with the restored step. For example, step
        // 2 after a rotation re-enables only the step2 view and shows the progress bar.
        applyStep(step);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().onActivityStart(this, "/RefreshNetwork");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().onActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only during step 1. At steps 0, 2 and 3 the dialog closes as usual.
        if (1 != step) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Android throws if a receiver that is not
        // registered is unregistered, so the two calls must stay symmetric.
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(AlarmRecv.ACTION_REFRESH_NETWORK_FINISHED));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RUNNING, running);
        outState.putInt(KEY_STEP, step);
    }

    /**
     * Stores the step and redraws from it. For example, newStep 2 enables step2, disables step1
     * and step3, and makes the progress bar visible because 0 < 2.
     */
    private void applyStep(int newStep) {
        step = newStep;
        findViewById(R.id.step1).setEnabled(1 == newStep);
        findViewById(R.id.step2).setEnabled(2 == newStep);
        findViewById(R.id.step3).setEnabled(3 == newStep);
        final boolean visible = 0 < step;
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the value just assigned. It does not touch the start button, whose enabled state is
     * only set in onCreate.
     */
    static public boolean setRunning(RefreshNetworkWnd self, boolean running) {
        return self.running = running;
    }

    static public boolean isRunning(RefreshNetworkWnd self) {
        return self.running;
    }

    static public Handler getHandler(RefreshNetworkWnd self) {
        return self.handler;
    }

    /**
     * Goes through applyStep so the field and the views change together. Because it touches views,
     * it must run on the UI thread.
     */
    static public void setStep(RefreshNetworkWnd self, int step) {
        self.applyStep(step);
    }
}
