/*
 * Runnable that calls handle on the owner's delegate; run never reads the stored flag.
 */
package unnamed;

final class OwnerRunnable implements Runnable {
	final TaskOwner owner;
	final boolean flag;

	@Override
	public final void run() {
		owner.delegate.handle();
	}

	OwnerRunnable(final TaskOwner paramGoogleApiManager, final boolean paramBoolean) {
		owner = paramGoogleApiManager;
		flag = paramBoolean;
	}
}
