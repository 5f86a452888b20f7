/*
 * Runnable that sets the owning RetryController's attempt count back to zero.
 */
package unnamed;

final class ResetRunnable implements Runnable {
    final RetryController owner;
    ResetRunnable(RetryController owner) {
        super();
        this.owner = owner;
        return;
    }

    @Override
    final public void run() {
        this.owner.setAttempts(0);
        return;
    }
}
