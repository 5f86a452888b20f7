package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * Asks the Market billing for every purchase of the account; they come as purchase-state
 * messages that answer this request's nonce.
 */
public final class RestoreTransactionsRequest extends LicRequest {
	public RestoreTransactionsRequest(LicSrvc srvc) {
		super(srvc, -1);
	}

	@Override
	long send(BillingService service) throws RemoteException {
		final Bundle request = request("RESTORE_TRANSACTIONS");
		request.putLong("NONCE", LicSecurity.generateNonce());
		return requestIdOf(service.sendBillingRequest(request));
	}
}
