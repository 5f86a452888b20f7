/*
 * Runnable that, each time it runs, hands a new ActionTask wrapping itself to the executor its
 * ExecutorProvider returns at that moment.
 */
package unnamed;

final class ActionRunnable implements Runnable {
    final ExecutorProvider owner;

    ActionRunnable(ExecutorProvider executorProvider) {
        this.owner = executorProvider;
    }

    @Override
    public final void run() {
        this.owner.executor().execute(new ActionTask(this));
    }
}
