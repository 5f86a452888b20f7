/*
 * Records activity lifecycle events and triggers flushes through a CallDispatcher.
 * logLifecycleEvent tags each event with the activity's class name and passes it to dispatch.
 * flush queues a FlushTask, built on the same dispatcher, through submit. Each call first makes
 * sure library logging is initialized.
 */
package unnamed;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public final class LifecycleLogger implements LogFlusher {
    final ActivityLifecycleRegistrar sessionTracker;
    final LogConfig config;
    final LogStorage storage;
    final long sessionId;
    public final CallDispatcher eventLogger;

    LifecycleLogger(CallDispatcher eventLogger, ActivityLifecycleRegistrar sessionTracker, LogConfig config, LogStorage storage, long sessionId) {
        this.eventLogger = eventLogger;
        this.sessionTracker = sessionTracker;
        this.config = config;
        this.storage = storage;
        this.sessionId = sessionId;
    }

    public final void logLifecycleEvent(Activity activity, LifecycleEvent event) {
        LibraryLog.ensureInitialized();
        new StringBuilder("Logged lifecycle event: ").append(event.name());
        // The map holds one key, activity, and is immutable.
        Map details = Collections.singletonMap("activity", activity.getClass().getName());
        LifecycleEntry entry = new LifecycleEntry(event);
        entry.details = details;
        eventLogger.dispatch(entry, false, false);
    }

    @Override
    public final void flush() {
        LibraryLog.ensureInitialized();
        eventLogger.submit(new FlushTask(eventLogger));
    }
}
