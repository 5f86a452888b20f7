package unnamed;

/**
 * Told when the billing setup has finished.
 */
public interface ResultListener {
	void onResult(BillingResult result);
}
