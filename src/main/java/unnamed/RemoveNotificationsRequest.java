package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * Asks the Market billing for the purchases behind these notifications, which clears them there;
 * they come as a purchase-state message that answers this request's nonce.
 */
public final class RemoveNotificationsRequest extends LicRequest {
	private final String[] notifyIds;

	public RemoveNotificationsRequest(LicSrvc srvc, int startId, String[] notifyIds) {
		super(srvc, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	long send(BillingService service) throws RemoteException {
		final Bundle request = request("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", LicSecurity.generateNonce());
		request.putStringArray("NOTIFY_IDS", notifyIds);
		return requestIdOf(service.sendBillingRequest(request));
	}
}
