package unnamed;

import android.content.ComponentName;

/**
 * Holds the owner and component name so the host call can run later on any executor.
 */
final class ServiceConnectRunnable implements Runnable {
    final AppLauncher owner;
    final ComponentName componentName;

    ServiceConnectRunnable(AppLauncher owner, ComponentName name) {
        this.owner = owner;
        componentName = name;
    }

    @Override
    public final void run() {
        AppLaunchHost.access$100(owner.host, componentName);
    }
}
