/*
 * Handles a service disconnect. After WorkerThread.check, it clears the client's service
 * reference, logs the component and notifies the analytics backend. If the reference is already
 * null it does nothing, so the backend hears of each disconnect once.
 */
package unnamed;

import android.content.ComponentName;

final class ServiceDisconnectTask implements Runnable {
    final AnalyticsServiceConnection owner;
    final ComponentName name;

    ServiceDisconnectTask(AnalyticsServiceConnection connection, ComponentName name) {
        this.owner = connection;
        this.name = name;
    }

    @Override
    public final void run() {
        AnalyticsServiceClient client = this.owner.client;
        ComponentName componentName = this.name;
        WorkerThread.check();
        if (client.service != null) {
            client.service = null;
            client.logInfo("Disconnected from device AnalyticsService", componentName);
            client.analytics.getBackend().onServiceDisconnected();
        }
    }
}
