package unnamed;

/**
 * Installs the {@link UncaughtCrashHandler} as the default uncaught exception handler.
 */
public final class CrashHandlerInstaller {
    private static boolean installed = false;
    static Thread.UncaughtExceptionHandler previousHandler = null;

    /**
     * Installs the {@link UncaughtCrashHandler} and keeps the previous handler.
     */
    public static void install() {
        // We only want this running once
        if (!installed) {
            installed = true;
            Thread.UncaughtExceptionHandler currentHandler =
                    Thread.getDefaultUncaughtExceptionHandler();
            previousHandler = currentHandler;
            Thread.setDefaultUncaughtExceptionHandler(
                    new UncaughtCrashHandler());
        }
    }
}
