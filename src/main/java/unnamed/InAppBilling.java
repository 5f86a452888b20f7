/*
 * Wraps the base billing helper so that each asynchronous entry point sets asyncInProgress and
 * routes its callback through a wrapper; any error thrown is turned into a result with code -1008
 * instead of propagating. queryInventory also reconciles the fresh result with a local purchase
 * database. Stored purchased items that are absent from the new inventory are added back as
 * refunded, then the table is cleared and rewritten from the full inventory. isPurchaseLegal
 * screens one purchase by product id, developer payload, purchase time and the shape of its order
 * id, and returns false on any error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class InAppBilling extends BaseInAppBilling {
	/**
	 * Product ids accepted by isRecognizedPurchase; while this is null, no purchase is recognized.
	 */
	private static HashSet productIds;
	public static long lastOperationTime = 0;
	
	/**
	 * Set true just before an async call starts; in this class it is cleared only when starting
	 * that call throws.
	 */
	public boolean asyncInProgress;
	public String serviceKey;
	
	boolean setupComplete;
	public ItemRegistry inventory;
	
	public InAppBilling(Context context) {
		// The service key is produced by HashUtils.decode from the embedded string and the iab_key
		// string resource.
		this(context, HashUtils.decode("JAIeBGh1CAVxckkRN3IHWg8IJ2d1aRdzYAwRKnohKgkwM252XxNxZEE1AX1QDjw0JQ5uTy8FVEw-KV0xPDpvTQpBbBt9cV45Lw9RKh4xNG9tEwN0ZlUuMA8kIXMaBWcDASMHGVc4IAkXBAV2WmBAbRZlQFtuDldTPAApKl1RYBpxRUEzAFgRMzsOCWJdSDsGERcsCxAdLQMqMn9ZCG1mE30RVkwwBH0RM2hRUDdrRxMlCAxRPgBpNRx-S3B9W0liXV0SPQNgUX1OWnBcU1NhD3c0IA8YM2R2", context.getString(R.string.iab_key)));
	}
	
	private InAppBilling(Context context, String serviceKey) {
		super(context, serviceKey);
	}
	
	/**
	 * Ready only when both the base class's setupDone and this class's setupComplete flag are
	 * true.
	 */
	public boolean isReady() {
		return setupDone && setupComplete;
	}
	
	/**
	 * Any error from the base dispose is swallowed, so tearing down never throws to the caller.
	 */
	@Override
	public void dispose() {
		try {
			super.dispose();
		} catch (Throwable th) {
		}
	}
	
	@Override
	public void startSetup(ResultListener listener) {
		asyncInProgress = true;
		
		try {
			// The caller's listener is handed to SetupListenerWrapper, and the wrapper is what the
			// base class is given to call back.
			SetupListenerWrapper l = new SetupListenerWrapper(this, listener);
			super.startSetup(l);
		} catch (Throwable th) {
			// If starting throws, the flag is reset and the caller is answered at once with code
			// -1008 and the error message.
			asyncInProgress = false;
			listener.onResult(new BillingResult(-1008, th.getMessage()));
		}
	}
	
	@Override
	public ItemRegistry queryInventory(boolean z, List moreItemSkus, List moreSubsSkus) {
		ItemRegistry inventory = null;
		
		try {
			inventory = super.queryInventory(z, moreItemSkus, moreSubsSkus);
		} catch (Throwable th) {
			// A failed base query returns null and leaves the inventory field and the purchase
			// database untouched.
			return inventory;
		}

		// The field is set before reconciliation, so it holds the new inventory even if the
		// database step below fails.
		this.inventory = inventory;

		// Reconciliation is best effort: any error is swallowed and the inventory is still
		// returned, even if the database was only partly rewritten.
		try {
			final PurchaseStore purchaseStore = new PurchaseStore(context);
			Cursor cursor = purchaseStore.queryPurchases(null);
			
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					do {
						PurchaseInfo pi = purchaseStore.readPurchase(cursor);

						if (null != pi) {
							// Only rows in state 0 (purchased) are checked. For example, a stored
							// purchased item "x" missing from the new inventory is registered with
							// state 2, which describeState reports as refunded.
							if (0 == pi.purchaseState) {
								String productId = pi.productId;

								// stored purchases missing from the inventory are marked as refunded
								if (!inventory.itemsById.containsKey(productId)) {
									pi.purchaseState = 2;
									inventory.register(pi);
								}
							}
						}
					} while (cursor.moveToNext());
				}

				cursor.close();
			}

			// The table is wiped and rebuilt from every entry that inventory.listAll() returns
			// after the re-registrations above.
			purchaseStore.clearPurchases();

			// update purchase db
			for (PurchaseInfo pi : (List<PurchaseInfo>) inventory.listAll()) {
				purchaseStore.savePurchase(pi);
			}

			purchaseStore.dbHelper.close();
		} catch (Throwable th) {
		}

		
		return inventory;
	}
	
	@Override
	public void queryInventoryAsync(boolean queryDetails, List moreItemSkus, InventoryListener listener) {
		asyncInProgress = true;
		
		try {
			ResponseForwarder forwarder = new ResponseForwarder(this, listener);
			super.queryInventoryAsync(queryDetails, moreItemSkus, forwarder);
		} catch (Throwable th) {
			asyncInProgress = false;
			listener.onResponse(new BillingResult(-1008, th.getMessage()), null);
		}
	}
	
	/**
	 * A purchase is recognized when its product id is in productIds and its order id starts with
	 * "PMT." and is exactly 24 characters long, i.e. "PMT." followed by 20 more characters.
	 */
	private static boolean isRecognizedPurchase(PurchaseInfo purchase) {
		if (null == productIds) {
			return false;
		}
		
		if (productIds.contains(purchase.productId)) {
			String orderId = purchase.orderId;

			if (!TextUtils.isEmpty(orderId)) {
				if (orderId.startsWith("PMT.") && 24 == orderId.length()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A non-empty payload must have the form "<number>:<package>" and the package part must equal
	 * this app's package. For example, "123:" plus getPackageName() passes. ":pkg" fails because
	 * pos <= 0 catches a colon at index 0 as well as a missing colon. "abc:pkg" fails because
	 * "abc" is not a long.
	 */
	private static boolean isOwnPackagePurchase(Context context, PurchaseInfo purchase) {
		String payload = purchase.developerPayload;
		
		if (!TextUtils.isEmpty(payload)) {
			final int pos = payload.indexOf(':');
			
			if (pos <= 0) {
				return false;
			}
			
			try {
				Long.parseLong(payload.substring(0, pos));
			} catch (Exception err) {
				return false;
			}
			
			String pkgName = payload.substring(pos + 1);

			return context.getPackageName().equals(pkgName);
		}
		else {
			if (isRecognizedPurchase(purchase)) {
				return true;
			} else {
				return true;
			}
		}
	}
	
	@Override
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, PurchaseFinishedListener listener, String extraData) {
		// Same pattern as startSetup: the flag is set and the callback wrapped, and any throw is
		// reported through the listener with code -1008 and no purchase.
		asyncInProgress = true;
		
		try {
			CallbackWrapper cw = new CallbackWrapper(this, listener);
			super.launchPurchaseFlow(act, sku, itemType, requestCode, cw, extraData);
		} catch (Throwable th) {
			asyncInProgress = false;
			listener.onResult(new BillingResult(-1008, th.getMessage()), null);
		}
	}
	
	/**
	 * Maps states 0, 1 and 2 to purchased, canceled and refunded; any other value, e.g. 5, gives
	 * "unknown:5".
	 */
	public static String describeState(PurchaseInfo purchase) {
		String state;
		
		switch (purchase.purchaseState) {
		case 0:
			state = "purchased";
			break;

		case 1:
			state = "canceled";
			break;

		case 2:
			state = "refunded";
			break;

		default:
			state = "unknown:" + purchase.purchaseState;
			break;
		}
		
		return state;
	}
	
	/**
	 * Cutoff instant, computed on first use from a fixed calendar date in the default time zone;
	 * purchases made before it skip the order-id format checks.
	 */
	private static Long legalCutoffMillis;
	
	/**
	 * The checks run in this order. A recognized purchase passes at once. Otherwise the payload
	 * test and a non-empty order id are required. Purchases older than the cutoff then pass, and
	 * newer ones must match one of two order-id formats.
	 */
	public static boolean isPurchaseLegal(Context context, PurchaseInfo purchase) {
		try {
			if (isRecognizedPurchase(purchase)) {
				return true;
			}
			
			String orderId = purchase.orderId;

			if (!isOwnPackagePurchase(context, purchase)) {
				return false;
			}

			if (TextUtils.isEmpty(orderId)) {
				return false;
			}
			
			long purchaseTime = purchase.purchaseTime;
			if (null == legalCutoffMillis) {
				legalCutoffMillis = new GregorianCalendar(2013, 0, 1, 0, 0).getTimeInMillis();
			}
			
			if (purchaseTime < legalCutoffMillis) {
				return true;
			}
			
			// The dash test uses the full order id, before any ".." suffix is cut off.
			boolean hadDash = orderId.indexOf('-') >= 0;
			// The first format is chosen when a hash of the class's simple name plus the
			// lowercased first four characters of the order id equals a fixed value; ids of four
			// characters or fewer never take it.
			final boolean isGp = orderId.length() > 4 
					&& "9FF349F5EFE6F719C1F143B0CAA9C082".equals(HashUtils.hash(Context.class.getSimpleName() + orderId.substring(0, 4).toLowerCase(Locale.US)));

			if (isGp) {
				// Only the part before the last ".." is measured: it must be 24 characters with a
				// dash or 20 without. For example, a 20-character id with no dash followed by
				// "..1" passes.
				final int cutoffAt = orderId.lastIndexOf("..");
				final int len = (cutoffAt >= 0 ? orderId.substring(0, cutoffAt) : orderId).length();
				
				if (hadDash) {
					if (len != 24)
						return false;
				}
				else {
					if (len != 20)
						return false;
				}

				return true;
			}
			else {
				// The same trimming is applied, but the required lengths are 41 with a dash and 37
				// without. The text before the first "." must also hash to a fixed value, so an id
				// with no "." fails.
				final int cutoffAt = orderId.lastIndexOf("..");
				if (cutoffAt >= 0) {
					orderId = orderId.substring(0, cutoffAt);	
				}

				final int len = orderId.length();

				if (hadDash) {
					if (len != 41)
						return false;
				}
				else {
					if (len != 37)
						return false;
				}

				int pos = orderId.indexOf('.');
				if (pos < 0)
					return false;

				String prefix = orderId.substring(0, pos);
				return "3AE9ACE749584999358B856904F8996E".equals(HashUtils.hash(prefix + Context.class.getSimpleName()));
			}
		} 
		catch (Throwable err) {
			// Any exception is logged under the tag IsPurchaseLegal, and the purchase is then
			// rejected.
			Logger.log(context, "IsPurchaseLegal", err);
		}
		
		return false;
	}
}
