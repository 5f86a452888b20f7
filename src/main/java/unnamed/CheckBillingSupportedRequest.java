/*
 * Sends a CHECK_BILLING_SUPPORTED request for one item type, marks the bind state ready when the
 * answer is RESULT_OK, and reports the answer to LicResponseHandler at once.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * Asks whether the Market billing serves this item type; the answer comes at once.
 */
public final class CheckBillingSupportedRequest extends LicRequest {
	private final String itemType;

	public CheckBillingSupportedRequest(LicSrvc srvc, String itemType) {
		super(srvc, -1);
		this.itemType = itemType;
	}

	@Override
	long send(BillingService service) throws RemoteException {
		final Bundle request = request("CHECK_BILLING_SUPPORTED");
		request.putString("ITEM_TYPE", itemType);
		// Any response code other than RESULT_OK, error codes included, counts as unsupported.
		final boolean supported = responseOf(service.sendBillingRequest(request)) == ResponseCode.RESULT_OK;
		if (supported) {
			LicSrvc.setBindStateReady();
		}
		LicResponseHandler.checkBillingSupportedResponse(supported);
		return -1;
	}
}
