package unnamed;

import android.app.PendingIntent;
import android.os.Handler;

import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;
import com.lorsaza.gphone.iab.LicSrvc;

/**
 * The licence check of the older start window over the Market billing: is billing supported,
 * then restore the account's transactions. When it is over, either way, the window goes on with
 * its step 4.
 */
public final class LicObserver {
	private MainWnd wnd;
	private final Handler handler;
	private LicSrvc srvc;

	public LicObserver(MainWnd wnd, Handler handler) {
		this.wnd = wnd;
		this.handler = handler;
	}

	/**
	 * Starts the check through the service.
	 */
	public void setLicSrvc(LicSrvc srvc) {
		this.srvc = srvc;
		if (!srvc.isBillingSupported()) {
			done();
		}
	}

	void onBillingSupported(boolean supported) {
		if (!supported || srvc == null || !srvc.restoreTransactions()) {
			done();
		}
	}

	void onRequestResponse(LicRequest request, ResponseCode code) {
		if (request instanceof RestoreTransactionsRequest) {
			done();
		}
	}

	void onBuyPage(PendingIntent screen) {
		if (wnd != null) {
			try {
				wnd.startIntentSender(screen.getIntentSender(), null, 0, 0, 0);
			} catch (Exception e) {
				Logger.log(wnd, "buy page", e);
			}
		}
	}

	private void done() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (wnd != null) {
					MainWnd.setStartMode(wnd, 4);
				}
			}
		});
	}

	public void release() {
		wnd = null;
		srvc = null;
	}
}
