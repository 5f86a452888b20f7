package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * A request to the Market billing service. It is sent at once when LicSrvc is bound, else queued
 * until the bind is done. A request that the service answers later with a response code gets a
 * request id and waits for that answer in LicSrvc's request map.
 */
public abstract class LicRequest {
	final LicSrvc srvc;
	/** The start of LicSrvc that this request serves, or -1. */
	public final int startId;

	LicRequest(LicSrvc srvc, int startId) {
		this.srvc = srvc;
		this.startId = startId;
	}

	/**
	 * False when the request can neither be sent nor queued.
	 */
	public boolean run() {
		if (runIfConnected()) {
			return true;
		}
		if (LicSrvc.tryBind(srvc)) {
			LicSrvc.getPendingRequests().add(this);
			// LicSrvc stays until the queue has run.
			LicSrvc.disableRestart();
			return true;
		}
		return false;
	}

	/**
	 * Sends the request when the service is bound; false otherwise or when sending failed.
	 */
	public boolean runIfConnected() {
		final BillingService service = LicSrvc.getBillingService();
		if (service == null) {
			return false;
		}
		try {
			final long requestId = send(service);
			if (requestId >= 0) {
				LicSrvc.getRequestMap().put(requestId, this);
			}
			return true;
		} catch (RemoteException e) {
			LicSrvc.clearBillingService();
			return false;
		}
	}

	/**
	 * Returns the request id of the service's answer, or -1 when no later answer comes.
	 */
	abstract long send(BillingService service) throws RemoteException;

	public void responseCodeReceived(ResponseCode code) {
		LicResponseHandler.responseCodeReceived(this, code);
	}

	final Bundle request(String method) {
		final Bundle b = new Bundle();
		b.putString("BILLING_REQUEST", method);
		b.putInt("API_VERSION", 1);
		b.putString("PACKAGE_NAME", srvc.getPackageName());
		return b;
	}

	static long requestIdOf(Bundle answer) {
		return (answer == null) ? -1 : answer.getLong("REQUEST_ID", -1);
	}

	static ResponseCode responseOf(Bundle answer) {
		return ResponseCode.fromOrdinal((answer == null) ? -1
				: answer.getInt("RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal()));
	}
}
