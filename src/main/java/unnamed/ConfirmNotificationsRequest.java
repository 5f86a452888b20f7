/*
 * Sends a CONFIRM_NOTIFICATIONS billing request carrying the given notification ids under
 * NOTIFY_IDS, and returns the request id that requestIdOf reads from the service's reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * Tells the Market billing that these purchase notifications were handled.
 */
public final class ConfirmNotificationsRequest extends LicRequest {
	/**
	 * Kept as the caller's own array, so changes made to it before send show up in the request.
	 */
	private final String[] notifyIds;

	public ConfirmNotificationsRequest(LicSrvc srvc, int startId, String[] notifyIds) {
		super(srvc, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	long send(BillingService service) throws RemoteException {
		final Bundle request = request("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", notifyIds);
		return requestIdOf(service.sendBillingRequest(request));
	}
}
