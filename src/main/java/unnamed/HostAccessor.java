/*
 * Gives read access to the parts of a SettingsHost. It checks at construction that the host is not
 * null. Each getter either reads a host field or calls the matching host getter on every call. The
 * settings store and data store are also passed to SettingsHost.checkNotNull before they are
 * returned.
 */
package unnamed;

import android.content.Context;

class HostAccessor {

    protected final SettingsHost host;

    public SessionManager getSessionManager() {
        // Returned without a null check, unlike the settings and data stores.
        return host.sessionManager;
    }

    public SettingsStore getSettingsStore() {
        SettingsHost h = host;
        SettingsHost.checkNotNull(h.settingsStore);
        return h.settingsStore;
    }

    public Context getAppContext() {
        return host.context;
    }

    public TimeSource2 getRequestHandler() {
        return host.requestHandler;
    }

    public AppLaunchHost getDataStore() {
        SettingsHost h = host;
        SettingsHost.checkNotNull(h.dataStore);
        return h.dataStore;
    }

    public void resetSession() {
        // Calls the static SessionManager.reset rather than going through the host's own
        // sessionManager instance.
        SessionManager.reset();
    }

    HostAccessor(SettingsHost host) {
        NullChecks.checkNotNull(host);
        this.host = host;
    }

    public void stopPlayback() {
        // The player state is fetched from the host again on each call, so a replaced player state
        // is picked up.
        host.getPlayerState().stop();
    }

    public NetworkClient getNetworkClient() {
        return host.getNetworkClient();
    }

    public TaskRunner getTaskRunner() {
        return host.getTaskRunner();
    }

    public void pausePlayback() {
        host.getPlayerState().pause();
    }

    public EventBus getEventBus() {
        return host.getEventBus();
    }

    public Logger getLogger() {
        return host.getLogger();
    }

    public AccountStore getAccountStore() {
        return host.getAccountStore();
    }

    public MediaCache getMediaCache() {
        return host.getMediaCache();
    }

    public PlayerState getPlayerState() {
        return host.getPlayerState();
    }

    public ConfigReader getConfigReader() {
        return host.getConfigReader();
    }

    public Timer getTimer() {
        return host.getTimer();
    }

    public Renderer getRenderer() {
        return host.getRenderer();
    }
}
