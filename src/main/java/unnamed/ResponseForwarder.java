package unnamed;

final class ResponseForwarder implements InventoryListener {
    final InventoryListener delegate;
    final InAppBilling owner;
    
	ResponseForwarder(InAppBilling owner, InventoryListener delegate) {
		super();
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void onResponse(BillingResult result, ItemRegistry registry) {
		// The in-progress flag is cleared on every response, whether it succeeds or fails.
		this.owner.asyncInProgress = false;
		if (result.isSuccess()) {
		    this.owner.serviceKey = result.message;
		}
		else {
		    this.owner.serviceKey = null;
		}
		
		// The key is updated first, and the delegate is called only while the owner is not disposed.
		if (!this.owner.disposed) {
		    this.delegate.onResponse(result, registry);
		}
	}
}
