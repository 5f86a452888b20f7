package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.pref.RefreshNetworkWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.AlarmRecv;

/**
 * The refresh dialog's start button: begins the network refresh (airplane mode on, then off).
 * When it cannot begin (airplane mode already on, or a call), the button stays usable.
 */
public final class StartButtonListener implements View.OnClickListener {
	private final RefreshNetworkWnd wnd;

	public StartButtonListener(RefreshNetworkWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onClick(View v) {
		if (RefreshNetworkWnd.isRunning(wnd))
			return;
		v.setEnabled(false);
		RefreshNetworkWnd.setRunning(wnd, true);
		if (AlarmRecv.refreshNetwork(wnd)) {
			// A refresh that never reports its end still closes the dialog.
			RefreshNetworkWnd.getHandler(wnd).sendEmptyMessageDelayed(RefreshNetworkHandler.MSG_TIMEOUT, 120000);
		} else {
			RefreshNetworkWnd.setRunning(wnd, false);
			v.setEnabled(true);
		}
	}
}
