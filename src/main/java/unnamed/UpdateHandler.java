package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

/**
 * MainRecv's deferred refreshes: 100 the status notification, 101 the widgets. Requests within
 * the delay collapse into one.
 */
public final class UpdateHandler extends Handler {
	public UpdateHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100)
			MainRecv.updateConnection(AppContext.getInstance(), true);
		else if (msg.what == 101)
			MainRecv.updateWidgets(AppContext.getInstance(), true);
	}
}
