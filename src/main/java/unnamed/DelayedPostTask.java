/*
 * Calls prepare and then update on the settings callback, then posts a DelayedPostCallback
 * wrapping this task to the owner's handler.
 */
package unnamed;

public final class DelayedPostTask implements Runnable {
    final PostScheduler owner;
    final SettingsHost callback;
    final int index;
    final Timer request;

    public DelayedPostTask(PostScheduler owner, SettingsHost callback, int index, Timer request) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
        this.request = request;
    }

    @Override
    public final void run() {
        this.callback.prepare();
        this.callback.update();
        this.owner.handler.post(new DelayedPostCallback(this));
    }
}
