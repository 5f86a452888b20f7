package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;

/**
 * DontKillMeSrvc's handler. Message 101 carries the package now in front (from AppMonitor via
 * DontKillNotifier): the black app rules follow it, and the screen filter steps aside while an
 * exempt app (installer, settings, VPN dialog, ...) is in front.
 */
@SuppressLint("HandlerLeak")
public final class SrvcHandler extends Handler {
	private final DontKillMeSrvc srvc;
	private boolean filterHidden;

	/** The byte argument is ignored. */
	public SrvcHandler(DontKillMeSrvc srvc, byte b) {
		super(Looper.getMainLooper());
		this.srvc = srvc;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 101)
			return;
		String pkg = (String) msg.obj;
		AppRules.getInstance(srvc).onTopApp(pkg);
		if (ScreenFilterPrefs.isEnabled(srvc, 1)) {
			boolean exempt = DontKillMeSrvc.isExemptPackage(srvc, pkg);
			if (exempt && !filterHidden) {
				filterHidden = true;
				DontKillMeRecv.sendShowScreenFilter(srvc, 0);
			} else if (!exempt && filterHidden) {
				filterHidden = false;
				ScreenFilterController.refresh(srvc);
			}
		}
	}
}
