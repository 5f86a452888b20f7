/*
 * Runs a wrapped Callable and returns its result; an Exception goes to ErrorHandler.onError and
 * becomes null, so a null result may mean failure.
 */
package unnamed;

import java.util.concurrent.Callable;

final class SafeCallable implements Callable {
    final TaskExecutor owner;
    final Callable task;

    SafeCallable(TaskExecutor te, Callable callable) {
        this.owner = te;
        this.task = callable;
    }

    @Override
    public final Object call() {
        try {
            return this.task.call();
        } catch (Exception e) {
            ErrorHandler.onError();
            return null;
        }
    }
}
