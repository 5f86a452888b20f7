package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;

/**
 * Messages of the older start screen wnd.MainWnd: 100 opens the status window and closes the
 * start screen, 101 ends the process.
 */
public final class MainWndHandler extends Handler {
    final MainWnd wnd;

    public MainWndHandler(MainWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            final Intent intent = new Intent(wnd, StatusWnd.class);
            final int mode = MainWnd.getStartMode(wnd);
            if (mode != 0) {
                intent.putExtra(BaseStartActivity.EXTRA_SWITCH, mode);
            }
            wnd.startActivity(intent);
            wnd.finish();
        } else if (msg.what == 101) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
