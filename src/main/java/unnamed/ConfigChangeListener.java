package unnamed;

/**
 * Puts the chosen language back after a configuration change reset the resources to the system
 * language.
 */
final class ConfigChangeListener implements AppLifecycleListener {
    private final LocaleManager manager;

    ConfigChangeListener(LocaleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigurationChanged() {
        final BaseApplication app = BaseApplication.getInstance();
        if (app != null) {
            manager.restoreLocale(app);
        }
    }

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable) {
    }
}
