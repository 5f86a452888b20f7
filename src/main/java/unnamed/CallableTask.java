/*
 * Callable that flushes the owning CrashHandler and then returns null; an IOException from the
 * flush propagates to the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CallableTask implements Callable {

    final CrashHandler owner;

    CallableTask(CrashHandler crashHandler) {
        owner = crashHandler;
    }

    @Override
    public final Object call() throws IOException {
        owner.flush();
        return null;
    }
}
