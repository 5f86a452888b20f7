/*
 * A dialog-style screen shows the "msg" string extra and closes itself after a timeout read from
 * resources. The timer is armed in onStart and cancelled in onStop, so coming back to the screen
 * starts the full timeout again. showUnavailableDialog launches it from the application context
 * with a fixed message.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.AppContext;
import unnamed.BaseDialogActivity;
import unnamed.DismissRunnable;

/**
 * Show message quickly and close automatically.
 */
public class MsgDlgWnd extends BaseDialogActivity {
    /**
     * Created with the activity, so posted tasks run on the thread that built it.
     */
    private Handler handler = new Handler();
    private int timeoutMs;

    public static void showUnavailableDialog() {
        final Context ctx = AppContext.getContext();
        final Intent it = new Intent(ctx, MsgDlgWnd.class);
        it.putExtra("msg", ctx.getString(R.string.scf_not_avail));
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
        // Closes system dialogs, such as an open notification shade, so that the message can be
        // seen.
        ctx.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public final String getScreenPath() {
        return null;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        timeoutMs = getResources().getInteger(R.integer.adjust_brightness_dlg_short_timeout);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setContentView(R.layout.msg_dlg_wnd);
        final TextView tv = (TextView) findViewById(R.id.msg);
        tv.setText(getIntent().getStringExtra("msg"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        final int delay = timeoutMs;
        // Removes any pending hide before posting, so only one is ever queued.
        cancelHide();
        handler.postDelayed(hideTask, delay);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelHide();
    }

    /**
     * A single instance is kept so that removeCallbacks can find the same runnable that was
     * posted.
     */
    private final Runnable hideTask = new DismissRunnable(this);

    private void cancelHide() {
        handler.removeCallbacks(hideTask);
    }
}
