/*
 * Handler for a start activity's messages: code 100 opens StatusWnd, passing the activity's
 * launchSource as an extra when it is non-zero, then finishes the activity; 101 kills the app's
 * own process; any other code calls BaseStartActivity.noop.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

final class StatusHandler extends Handler {
    
    final BaseStartActivity activity;

    StatusHandler(BaseStartActivity baseStartActivity) {
        super();
        this.activity = baseStartActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 100) {
            Intent intent = new Intent(this.activity, StatusWnd.class);
            // A zero launchSource adds no extra, so StatusWnd then gets no EXTRA_SWITCH value.
            if (this.activity.launchSource != 0) {
                intent.putExtra(BaseStartActivity.EXTRA_SWITCH, this.activity.launchSource);
            }
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (message.what == 101) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            BaseStartActivity.noop();
        } 
    }
}
