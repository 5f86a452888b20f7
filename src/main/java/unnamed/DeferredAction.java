/*
 * Passes its key to the owner's handler, then runs the onDone callback, if one was given, only
 * after handle returns.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    final ActionHost owner;
    final String key;
    final Runnable onDone;

    public DeferredAction(ActionHost host, String key, Runnable r) {
        this.owner =host;
	this.key = key;
        this.onDone = r;
    }

    @Override
    public final void run() {
        this.owner.handler.handle(this.key);
        if (this.onDone != null) {
            this.onDone.run();
        }
    }
}
