/*
 * Static logging calls at four levels that first hand the message to the CampaignRequest returned
 * by current(), if there is one. Without one, each call checks the volatile logger's level against
 * its own threshold: error 0, info 1, warning 2, debug 3. A message passes when getLevel() is at
 * or below that threshold.
 */
package unnamed;

@Deprecated
public final class LogFacade {
    /**
     * Starts as a NoOpLogger, and getLogger returns the current instance.
     */
    private static volatile Logger logger = new NoOpLogger();

    public static void logWarning(String str) {
        CampaignRequest current = CampaignRequest.current();
        if (current != null) {
            current.warn(str);
        } else if (isLoggable(2)) {
            LogSink fallback = LogFallback.instance;
        }
        Logger activeLogger = logger;
    }

    private static boolean isLoggable(int i) {
        // With a null logger nothing passes. With getLevel() of 2, warning (2) and debug (3) pass
        // while info (1) and error (0) do not.
        return logger != null && logger.getLevel() <= i;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void logInfo(String str) {
        CampaignRequest current = CampaignRequest.current();
        if (current != null) {
            current.info(str);
        } else if (isLoggable(1)) {
            LogSink fallback = LogFallback.instance;
        }
        Logger activeLogger = logger;
    }

    public static void logDebug(String str, Object obj) {
        CampaignRequest current = CampaignRequest.current();
        if (current != null) {
            current.debug(str, obj);
        } else if (isLoggable(3)) {
            if (obj != null) {
                // A non-null obj is formatted as str:value, with the builder sized to the exact
                // length, for example 3 + 1 + 2 for "abc" and 42.
                String valueOf = String.valueOf(obj);
                new StringBuilder(String.valueOf(str).length() + 1 + String.valueOf(valueOf).length()).append(str).append(":").append(valueOf);
            }
            LogSink fallback = LogFallback.instance;
        }
        Logger activeLogger = logger;
    }

    public static void logError(String str) {
        CampaignRequest current = CampaignRequest.current();
        if (current != null) {
            current.error(str);
        } else if (isLoggable(0)) {
            LogSink fallback = LogFallback.instance;
        }
        Logger activeLogger = logger;
    }
}
