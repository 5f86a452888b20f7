package unnamed;

/**
 * Told when an inventory query has finished; the inventory is null when it failed.
 */
public interface InventoryListener {
	void onResponse(BillingResult result, ItemRegistry inventory);
}
