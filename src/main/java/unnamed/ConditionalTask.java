/*
 * Callable that hands a stats bundle to its crash handler unless that handler is disabled.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ConditionalTask implements Callable {
    final StatsBundle request;
    final CrashHandler owner;

    ConditionalTask(CrashHandler handler, StatsBundle bundle) {
        this.owner = handler;
        this.request = bundle;
    }

    @Override
    public final Object call() {
        // The flag is read once per call, and the result is always null.
        if (!this.owner.disabled.get()) {
            CrashHandler.access$1100(this.owner, this.request);
        }
        return null;
    }
}
