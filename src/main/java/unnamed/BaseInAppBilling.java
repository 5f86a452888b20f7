package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Play billing service (API 3): binds to it, asks for the owned items and the
 * items' details, and runs the purchase flow. An owned item or a purchase counts only when its
 * data verifies against the app's public key.
 */
public abstract class BaseInAppBilling {
	static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String SERVICE_PACKAGE = "com.android.vending";

	/**
	 * A failed query, with its result.
	 */
	static final class Failure extends Exception {
		final BillingResult result;

		Failure(int response, int messageId) {
			super(BillingMessages.describe(messageId));
			result = new BillingResult(response, getMessage());
		}
	}

	public Context context;
	InAppBillingService service;
	boolean setupDone;
	boolean subscriptionsSupported;
	boolean disposed;
	/** Setup found that the device has no in-app billing. */
	public boolean iabUnsupported;

	private final String publicKey;
	private ServiceConnection connection;
	private int requestCode;
	private String purchaseItemType;
	private PurchaseFinishedListener purchaseListener;

	BaseInAppBilling(Context context, String publicKey) {
		this.context = context.getApplicationContext();
		this.publicKey = publicKey;
	}

	/**
	 * Binds to the billing service; the listener hears whether in-app billing can be used.
	 */
	public void startSetup(ResultListener listener) {
		if (setupDone || disposed) {
			throw new IllegalStateException("set up already");
		}
		connection = new ServiceConnectionHandler(this, listener);
		final Intent intent = new Intent(BIND_ACTION).setPackage(SERVICE_PACKAGE);
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connection = null;
			listener.onResult(new BillingResult(3, BillingMessages.describe(4)));
		}
	}

	public void dispose() {
		disposed = true;
		setupDone = false;
		service = null;
		purchaseListener = null;
		if (connection != null) {
			final ServiceConnection c = connection;
			connection = null;
			context.unbindService(c);
		}
	}

	private void checkSetup() {
		if (!setupDone || service == null) {
			throw new IllegalStateException("billing is not set up");
		}
	}

	/**
	 * Starts the billing service's purchase screen for the item; its answer comes back through
	 * handleActivityResult with the same request code.
	 */
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			PurchaseFinishedListener listener, String extraData) {
		checkSetup();
		try {
			final Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, itemType, extraData);
			final int response = responseOf(buy);
			if (response != 0) {
				listener.onResult(new BillingResult(response, BillingMessages.describe(6)), null);
				return;
			}
			final PendingIntent pi = buy.getParcelable(BillingConstants.BUY_INTENT);
			this.requestCode = requestCode;
			purchaseItemType = itemType;
			purchaseListener = listener;
			act.startIntentSenderForResult(pi.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			purchaseListener = null;
			listener.onResult(new BillingResult(-1001, BillingMessages.describe(2)), null);
		}
	}

	/**
	 * Takes the purchase screen's answer. False when the result is not one of a running purchase.
	 * A purchase is accepted only when its data is signed with the app's key.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		final PurchaseFinishedListener listener = purchaseListener;
		if (requestCode != this.requestCode || listener == null) {
			return false;
		}
		purchaseListener = null;
		PurchaseInfo purchase = null;
		BillingResult result;
		final int response = (data == null) ? 6 : responseOf(data.getExtras());
		if (resultCode == Activity.RESULT_CANCELED || response == 1) {
			result = new BillingResult(-1005, BillingMessages.describe(5));
		} else if (resultCode != Activity.RESULT_OK || response != 0) {
			result = new BillingResult(response != 0 ? response : -1006, BillingMessages.describe(6));
		} else {
			final String json = data.getStringExtra(BillingConstants.PURCHASE_DATA);
			final String signature = data.getStringExtra(BillingConstants.DATA_SIGNATURE);
			if (!LicSecurity.verify(publicKey, json, signature)) {
				result = new BillingResult(-1003, BillingMessages.describe(7));
			} else {
				try {
					purchase = new PurchaseInfo(purchaseItemType, json, signature, true);
					result = new BillingResult(0, null);
				} catch (Exception e) {
					result = new BillingResult(-1002, BillingMessages.describe(8));
				}
			}
		}
		listener.onResult(result, purchase);
		return true;
	}

	/**
	 * The owned items, and with querySkuDetails the details of those and of the more... items.
	 */
	public ItemRegistry queryInventory(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus)
			throws Failure {
		checkSetup();
		final ItemRegistry inv = new ItemRegistry();
		query(inv, BillingConstants.ITEM_TYPE_INAPP, querySkuDetails, moreItemSkus);
		if (subscriptionsSupported) {
			query(inv, BillingConstants.ITEM_TYPE_SUBS, querySkuDetails, moreSubsSkus);
		}
		return inv;
	}

	private void query(ItemRegistry inv, String type, boolean details, List moreSkus) throws Failure {
		final String pkg = context.getPackageName();
		try {
			boolean unverified = false;
			String token = null;
			do {
				final Bundle owned = service.getPurchases(3, pkg, type, token);
				final int response = responseOf(owned);
				if (response != 0) {
					throw new Failure(response, 9);
				}
				final ArrayList<String> data = owned.getStringArrayList(BillingConstants.PURCHASE_DATA_LIST);
				final ArrayList<String> sigs = owned.getStringArrayList(BillingConstants.SIGNATURE_LIST);
				for (int i = 0; data != null && i < data.size(); i++) {
					if (LicSecurity.verify(publicKey, data.get(i), sigs.get(i))) {
						inv.register(new PurchaseInfo(type, data.get(i), sigs.get(i), true));
					} else {
						unverified = true;
					}
				}
				token = owned.getString(BillingConstants.CONTINUATION_TOKEN);
			} while (!TextUtils.isEmpty(token));
			if (unverified) {
				throw new Failure(-1003, 7);
			}
			if (details) {
				final ArrayList<String> skus = new ArrayList<String>(inv.listIdsByGroup(type));
				for (int i = 0; moreSkus != null && i < moreSkus.size(); i++) {
					if (!skus.contains(moreSkus.get(i))) {
						skus.add((String) moreSkus.get(i));
					}
				}
				if (!skus.isEmpty()) {
					final Bundle query = new Bundle();
					query.putStringArrayList(BillingConstants.ITEM_ID_LIST, skus);
					final Bundle answer = service.getSkuDetails(3, pkg, type, query);
					final ArrayList<String> list = answer.getStringArrayList(BillingConstants.DETAILS_LIST);
					if (list == null) {
						throw new Failure(responseOf(answer) != 0 ? responseOf(answer) : -1002, 9);
					}
					for (String json : list) {
						final SkuDetails d = new SkuDetails(json);
						inv.byName.put(d.sku, d);
					}
				}
			}
		} catch (Failure f) {
			throw f;
		} catch (Exception e) {
			throw new Failure(-1001, 9);
		}
	}

	/**
	 * Runs queryInventory on a worker thread; the listener hears on the main thread.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List moreItemSkus,
			final InventoryListener listener) {
		checkSetup();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				ItemRegistry inv = null;
				BillingResult result;
				try {
					inv = queryInventory(querySkuDetails, moreItemSkus, null);
					result = (inv != null) ? new BillingResult(0, null)
							: new BillingResult(6, BillingMessages.describe(9));
				} catch (Failure f) {
					result = f.result;
				}
				final ItemRegistry found = inv;
				final BillingResult done = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(done, found);
					}
				});
			}
		}, "iab").start();
	}

	/**
	 * The billing service's response code in a bundle; none means OK.
	 */
	static int responseOf(Bundle b) {
		final Object o = (b == null) ? null : b.get(BillingConstants.RESPONSE_CODE);
		if (o == null) {
			return 0;
		}
		return (o instanceof Number) ? ((Number) o).intValue() : 6;
	}
}
