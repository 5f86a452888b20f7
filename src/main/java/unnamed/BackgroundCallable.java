/*
 * Runs a BackgroundTask's work at background thread priority and always hands the outcome to the
 * owner's onComplete, even when runTask throws; in that case onComplete receives null and the
 * exception still propagates from call.
 */
package unnamed;

import android.os.Binder;
import android.os.Process;

final class BackgroundCallable extends AbstractCallable {

        final BackgroundTask owner;

            BackgroundCallable(final BackgroundTask owner) {
                this.owner = owner;
            }

            /**
             * <p>Runs the task in the background and hands its result to the owner.</p>
             */
            @Override
            public final Object call()
            {
                // Set before any work starts, so the owner sees the task as started even if
                // runTask fails right away.
                owner.started.set(true);
                Object result = null;
                try
                {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    result = owner.runTask();
                    // Runs only after runTask returns normally, so it is skipped when the task
                    // throws.
                    Binder.flushPendingCommands();
                }
                finally
                {
                    owner.onComplete(result);
                }
                return result;
            }
        }
