package unnamed;

/**
 * Records the setup outcome on the InAppBilling before its listener hears of it.
 */
final class SetupListenerWrapper implements ResultListener {
	final InAppBilling owner;
	final ResultListener delegate;

	SetupListenerWrapper(InAppBilling owner, ResultListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void onResult(BillingResult result) {
		owner.asyncInProgress = false;
		owner.setupComplete = result.isSuccess();
		// 3 is the billing service's "billing unavailable" answer.
		owner.iabUnsupported = result.response == 3;
		delegate.onResult(result);
	}
}
