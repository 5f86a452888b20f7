package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.pref.RefreshNetworkWnd;

/**
 * Closes the refresh dialog when the refresh has not reported its end in time.
 */
public final class RefreshNetworkHandler extends Handler {
	static final int MSG_TIMEOUT = 1;
	private final RefreshNetworkWnd wnd;

	public RefreshNetworkHandler(RefreshNetworkWnd wnd) {
		super(Looper.getMainLooper());
		this.wnd = wnd;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_TIMEOUT && !wnd.isFinishing()) {
			RefreshNetworkWnd.setRunning(wnd, false);
			wnd.finish();
		}
	}
}
