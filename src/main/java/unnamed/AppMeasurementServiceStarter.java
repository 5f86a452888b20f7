/*
 * Runnable that runs SessionManager.checkState, then passes the host a ComponentName for the
 * measurement service, built from the host's own context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

final class AppMeasurementServiceStarter implements Runnable {
    final MeasurementServiceConnection owner;

    AppMeasurementServiceStarter(MeasurementServiceConnection connection) {
        this.owner = connection;
    }

    @Override
    public final void run() {
        AppLaunchHost host = this.owner.host;
        Context curContext = this.owner.host.getContext();
        SessionManager.checkState();
        AppLaunchHost.access$100(host, new ComponentName(curContext, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
