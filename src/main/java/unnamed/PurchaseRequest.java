/*
 * Builds a REQUEST_PURCHASE bundle for one item and, when the billing service answers with a
 * purchase screen, passes that screen on through LicResponseHandler and returns the request id
 * from the answer.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.lorsaza.gphone.iab.LicSrvc;

/**
 * Asks the Market billing to sell an item; its purchase screen is handed to the observer.
 */
public final class PurchaseRequest extends LicRequest {
	private final String itemId;
	private final String itemType;

	public PurchaseRequest(LicSrvc srvc, String itemId, String itemType) {
		super(srvc, -1);
		this.itemId = itemId;
		this.itemType = itemType;
	}

	@Override
	long send(BillingService service) throws RemoteException {
		final Bundle request = request("REQUEST_PURCHASE");
		request.putString("ITEM_ID", itemId);
		request.putString("ITEM_TYPE", itemType);
		final Bundle answer = service.sendBillingRequest(request);
		final PendingIntent screen = (answer == null) ? null : (PendingIntent) answer.getParcelable("PURCHASE_INTENT");
		// No answer, or an answer without PURCHASE_INTENT, gives -1, and nothing is handed on.
		if (screen == null) {
			return -1;
		}
		LicResponseHandler.buyPageIntentResponse(screen);
		return requestIdOf(answer);
	}
}
