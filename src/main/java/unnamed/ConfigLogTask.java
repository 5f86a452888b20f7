/*
 * Adds one to the count under key in the persisted config taken from the owner's service, or logs
 * an error instead when that config is not initialized.
 */
package unnamed;

import android.util.Log;

final class ConfigLogTask implements Runnable {

    @Override
    public final void run() {
        MediaCache persistedConfig = owner.service.getPersistedConfig();
        boolean configurationInitialized = persistedConfig.isInitialized();

        if (!configurationInitialized) {
            owner.log(Log.ERROR, "Persisted config not initialized . Not logging error/warn.");
        } else {
            persistedConfig.logCounts.record(key, 1L);
        }
    }

    ConfigLogTask(EventLogger owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    final String key;
    final EventLogger owner;
}
