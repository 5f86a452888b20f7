/*
 * Processes a CrashHandler's sessions unless the handler's disabled flag is set, and returns
 * whether processing ran. LibraryLog is flushed before the work in both branches and again after
 * it.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

final class ConditionalCallable implements Callable<Boolean> {

        final CrashHandler owner;

        ConditionalCallable(final CrashHandler owner) {
            this.owner = owner;
        }

        /**
         * <p>Processes the owner's sessions unless it is disabled.</p>
         *
         * @return whether the sessions were processed
         */
        @Override
        public final Boolean call() throws IOException
        {
            Boolean result;
            // The flag is read once per call; when it is set, the only work done is the flush, and
            // false is returned.
            if (owner.disabled.get())
            {
                LibraryLog.flush();
                result = false;
            }
            else
            {
                LibraryLog.flush();
                // An IOException from session processing leaves call at this line, so the second
                // flush and the true result are skipped.
                CrashHandler.processSessions(owner);
                LibraryLog.flush();
                result = true;
            }
            return result;
        }
    }
