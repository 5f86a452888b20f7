package unnamed;

/**
 * Told when a purchase flow has finished; the purchase is null unless it succeeded.
 */
public interface PurchaseFinishedListener {
	void onResult(BillingResult result, PurchaseInfo purchase);
}
