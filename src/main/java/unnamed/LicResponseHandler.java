package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import java.util.Locale;

/**
 * Passes the Market billing's answers to the one registered LicObserver. Purchase states are
 * logged; they don't make the app licensed (only a stored Play purchase does, see LicWnd).
 */
public final class LicResponseHandler {
	private static LicObserver observer;

	private LicResponseHandler() {
	}

	public static synchronized void register(LicObserver o) {
		observer = o;
	}

	public static synchronized void unregister() {
		observer = null;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (observer != null) {
			observer.onBillingSupported(supported);
		}
	}

	static synchronized void buyPageIntentResponse(PendingIntent screen) {
		if (observer != null) {
			observer.onBuyPage(screen);
		}
	}

	static synchronized void responseCodeReceived(LicRequest request, ResponseCode code) {
		if (observer != null) {
			observer.onRequestResponse(request, code);
		}
	}

	public static void purchaseResponse(Context context, int purchaseState, String productId,
			String orderId, long purchaseTime, String developerPayload) {
		Logger.log(context, String.format(Locale.US, "m #%s(%s): %d", orderId, productId, purchaseState),
				purchaseTime);
	}
}
