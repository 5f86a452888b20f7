/*
 * Data record for one running service, linking it to its owning app entry and holding the
 * RunningServiceInfo that the services adapter checks for the foreground flag.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.ServiceInfo;

public final class RunningServiceEntry extends AppInfoHolder {
	RunningAppEntry owner;
	ServiceInfo monitor;
	public ActivityManager.RunningServiceInfo runningInfo;
	boolean isActive;

	public RunningServiceEntry() {
		super(false);
	}
}
