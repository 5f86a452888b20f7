/*
 * Runnable that sends an app-launch record to the host's measurement service. If there is no
 * service, it only logs a warning. Otherwise it initializes the service with metadata built for
 * the logger's app id and marks the launch as sent.
 */
package unnamed;

import android.os.RemoteException;

final class AppLaunchSender implements Runnable {
	private final AppLaunchHost host;
	
	public final void run() {
		MeasurementService srv = host.service;

		if (null == srv) {
			host.getLogger().log.warn("Discarding data. Failed to send app launch");
		} 
		else {
			try {
				srv.initialize(host.getMetadataFactory().create(host.getLogger().getAppId()));
				// Reached only when initialize did not throw; a RemoteException skips the mark and
				// is logged instead.
				host.markLaunchSent();
			} catch (RemoteException err) {
				host.getLogger().log.error("Failed to send app launch to the service", err);
			}
		}
	}
	
	AppLaunchSender(AppLaunchHost host) {
		this.host = host;
	}
}
