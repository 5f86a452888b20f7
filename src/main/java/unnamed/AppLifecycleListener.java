package unnamed;

/**
 * Told of application-wide events by BaseApplication (see addListener).
 */
public interface AppLifecycleListener {
    void onConfigurationChanged();

    void onUncaughtException(Thread thread, Throwable throwable);
}
