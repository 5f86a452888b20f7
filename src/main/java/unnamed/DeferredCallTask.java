/*
 * Runnable that passes a stored callback and string argument to the owner's dispatcher; any
 * exception from dispatch is caught and logged, never thrown to the running thread.
 */
package unnamed;

final class DeferredCallTask implements Runnable {
    final CallDispatcher owner;
    final CallbackRequest callback;
    final String argument;
    DeferredCallTask(CallDispatcher owner, CallbackRequest callback, String argument) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.argument = argument;
        return;
    }

    @Override
    final public void run() {
        try {
            this.owner.dispatcher.dispatch(this.callback, this.argument);
        }
        catch(Exception e) {
            LibraryLog.log();
        }
        return;
    }
}
