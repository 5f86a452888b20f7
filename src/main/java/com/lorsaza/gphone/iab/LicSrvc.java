/*
 * Wraps the legacy in-app billing service of the Play Store app, used both as a started Service
 * and as a plain object that MainWnd attaches to its own context through initWithContext. Requests
 * go into a static pending queue. When the billing binding connects, processQueue runs them in
 * order, and requests awaiting an answer sit in a static map keyed by request id. Broadcast
 * actions delivered through onStart are routed by dispatchAction to purchase verification,
 * notification confirm/remove, or response delivery. Because the queue, map, binder and flags are
 * static, every instance in the process shares them.
 */
package com.lorsaza.gphone.iab;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.BillingService;
import unnamed.BillingServiceStub;
import unnamed.CheckBillingSupportedRequest;
import unnamed.ConfirmNotificationsRequest;
import unnamed.IabActions;
import unnamed.LicRequest;
import unnamed.LicResponseHandler;
import unnamed.LicSecurity;
import unnamed.PurchaseRequest;
import unnamed.RemoveNotificationsRequest;
import unnamed.ResponseCode;
import unnamed.RestoreTransactionsRequest;
import unnamed.VerifiedPurchase;

public class LicSrvc extends Service implements ServiceConnection {
	/**
	 * When true, onStart stops the service after each dispatched intent. disableRestart clears it
	 * so the service stays alive, and it is set back to true once the queue drains or
	 * unbindAndStop succeeds.
	 */
	private static boolean running = true;

	private static BillingService billingService;

	/**
	 * The list of requests that are pending while we are waiting for the service to be started.
	 */
	private static LinkedList<LicRequest> pendingRequests = new LinkedList<LicRequest>();

	/**
	 * The list of requests that we have sent to Android Market but have not yet received a response for.
	 */
	private static HashMap<Long, LicRequest> requestMap = new HashMap<Long, LicRequest>();

	/**
	 * Starts at 1 and only ever becomes 2, through setBindStateReady. Nothing in this class resets
	 * it.
	 */
	private static int bindState = 1;

	private static final String TAG = LicSrvc.class.getSimpleName();

	public static boolean tryBind(LicSrvc licSrvc) {
		return licSrvc.bindBilling();
	}

	public static LinkedList<LicRequest> getPendingRequests() {
		return pendingRequests;
	}

	public static BillingService getBillingService() {
		return billingService;
	}

	public static HashMap<Long, LicRequest> getRequestMap() {
		return requestMap;
	}

	public static BillingService clearBillingService() {
		return billingService = null;
	}

	public static int getBindState() {
		return bindState;
	}

	public static String getTag() {
		return TAG;
	}

	/* API for client */
	public final void initWithContext(Context context) {
		attachBaseContext(context);
		LicSecurity.setPublicKey(context.getString(R.string.lic_public_key));
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null; // unbound
	}

	public static boolean disableRestart() {
		running = false;
		return false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent can arrive on a sticky restart, and there is nothing to dispatch then.
		if (intent == null) {
			stopSelfResult(startId);
		} else {
			dispatchAction(intent, startId);
			if (running) {
				stopSelfResult(startId);
			}
		}			
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		// Delegates to onStart so both the old and new start paths behave the same.
		return Service.START_STICKY_COMPATIBILITY;
	}

	private void dispatchAction(Intent intent, int startId) {
		String action = intent.getAction();
		// Intents with a null or empty action are ignored, yet onStart may still stop the service
		// for them.
		if (TextUtils.isEmpty(action)) {
			return;
		}

		if (IabActions.ACTION_CONFIRM_NOTIFICATION.equals(action)) {
			confirmNotifications(startId, intent.getStringArrayExtra("notification_id"));
		} else if (IabActions.ACTION_REMOVE_NOTIFICATION.equals(action)) {
			removeNotifications(startId, new String[] { intent.getStringExtra("notification_id") });
		} else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			handlePurchaseStateChanged(startId, intent.getStringExtra("inapp_signed_data"), intent.getStringExtra("inapp_signature"));
		} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A missing request id gives -1 and a missing code maps to RESULT_ERROR, so malformed
			// responses are treated as errors for an unknown request.
			long requestId = intent.getLongExtra("request_id", -1);
			int responseCodeIndex = intent.getIntExtra("response_code", ResponseCode.RESULT_ERROR.ordinal());
			ResponseCode responseCode = ResponseCode.fromOrdinal(responseCodeIndex);
			deliverResponse(requestId, responseCode);
		}
	}

	private boolean bindBilling() {
		try {
			boolean bindResult = bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE);
			return bindResult;
		} catch (SecurityException e) {
		}
		return false;
	}

	public static void setBindStateReady() {
		bindState = 2;
	}

	/* API for client */
	public final boolean isBillingSupported() {
		return checkBillingType("inapp");
	}

	private boolean checkBillingType(String param) {
		return new CheckBillingSupportedRequest(this, param).run();
	}

	/* API for client */
	public final boolean requestPurchase(String itemId) {
		return restorePurchases(itemId, "inapp");
	}

	private boolean restorePurchases(String itemId, String param) {
		return new PurchaseRequest(this, itemId, param).run();
	}

	/* API for client */
	public final boolean restoreTransactions() {
		return new RestoreTransactionsRequest(this).run();
	}

	private boolean confirmNotifications(int startId, String[] notifyIds) {
		return new ConfirmNotificationsRequest(this, startId, notifyIds).run();
	}

	private boolean removeNotifications(int startId, String[] notifyIds) {
		return new RemoveNotificationsRequest(this, startId, notifyIds).run();
	}

	private void handlePurchaseStateChanged(int startId, String signedData, String signature) {
		ArrayList<VerifiedPurchase> purchases = LicSecurity.verifyPurchase(signedData, signature);
		// null means verification failed, so nothing is reported and no notification is confirmed.
		if (purchases == null) {
			return;
		}

		ArrayList<String> notifyList = new ArrayList<String>();
		for (VerifiedPurchase purchase : purchases) {
			// Only purchases that carry a notification id are confirmed, but every verified
			// purchase is still reported to the response handler.
			if (purchase.notificationId != null) {
				notifyList.add(purchase.notificationId);
			}

			LicResponseHandler.purchaseResponse(this, purchase.purchaseState, purchase.productId, purchase.orderId, purchase.purchaseTime, purchase.developerPayload);
		}

		if (!notifyList.isEmpty()) {
			String[] notifyIds = notifyList.toArray(new String[notifyList.size()]);
			confirmNotifications(startId, notifyIds);
		}
	}

	private static void deliverResponse(long requestId, ResponseCode responseCode) {
		LicRequest request = LicSrvc.requestMap.get(requestId);
		if (request != null) {
			request.responseCodeReceived(responseCode);
		}

		// The entry is removed even when it was absent or already answered, so each request id
		// gets at most one response.
		LicSrvc.requestMap.remove(requestId);
	}

	private void processQueue() {
		int maxStartId = -1;

		while (true) {
			LicRequest request = null;
			request = (LicRequest) pendingRequests.peek();
			if (request != null) {
				// A request that cannot run stays at the head of the queue and a rebind is
				// attempted. Its onServiceConnected will call this method again, which keeps
				// requests in order.
				if (request.runIfConnected()) {
					pendingRequests.remove();
					if (maxStartId < request.startId) {
						maxStartId = request.startId;
					}
					continue;
				}

				bindBilling();
				return;
			}

			// all pending requests have been run
			if (maxStartId >= 0) {
				// Uses the highest start id among the requests run, so the service stops only if
				// no later start arrived. If nothing ran, the service is left running.
				stopSelf(maxStartId);
			}
			running = true;
			return;
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Stores the binder in the shared static field so requests from any instance can use it.
		billingService = BillingServiceStub.asInterface(service);
		processQueue();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		billingService = null;
	}

	public final void unbindAndStop() {
		// If unbindService throws, for example when nothing was bound, the exception is swallowed
		// and stopSelf and the running reset are skipped.
		try {
			unbindService(this);
			stopSelf();
			running = true;
		} catch (Exception e) {
		}
	}
}
