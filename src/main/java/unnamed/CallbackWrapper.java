/*
 * Wraps a purchase listener for InAppBilling. A success records the purchase in the inventory and
 * in a PurchaseStore, while a failure keeps its message. Either way the result is then forwarded
 * to the delegate.
 */
package unnamed;

final class CallbackWrapper implements PurchaseFinishedListener {
	final InAppBilling owner;
	final PurchaseFinishedListener delegate;

	CallbackWrapper(InAppBilling owner, PurchaseFinishedListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void onResult(BillingResult result, PurchaseInfo info) {
		owner.asyncInProgress = false;
		if (!result.isFailure() && info != null) {
			owner.serviceKey = null;
			if (owner.inventory != null)
				owner.inventory.register(info);
			// Any storage error is swallowed, so a failed save does not keep the result from the
			// delegate.
			try {
				final PurchaseStore storage = new PurchaseStore(owner.context);
				storage.savePurchase(info);
				storage.dbHelper.close();
			} catch (Throwable t) {
			}
		} else {
			owner.serviceKey = result.message;
		}
		// Once the billing is disposed, the result is recorded here but not passed on.
		if (!owner.disposed) {
			delegate.onResult(result, info);
		}
	}
}
