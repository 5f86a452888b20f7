/*
 * Callable that writes one timestamped message to the owning CrashHandler's reporter sink unless
 * the handler is disabled. It always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PendingWriteTask implements Callable {
    final CrashHandler owner;
    final long timestamp;
    final String message;

    public PendingWriteTask(CrashHandler owner, long timestamp, String message) {
        super();
        this.owner = owner;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() {
        // The flag is read when the task runs, so a task queued before disabling writes nothing.
        if (!this.owner.disabled.get()) {
            this.owner.reporter.sink.write(this.timestamp, this.message);
        }

        return null;
    }
}
