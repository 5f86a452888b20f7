/*
 * Service connection that records the binder and component on its ServiceBinding owner and passes
 * each event on to the owner's registered connections. It then marks the owner connected (1) or
 * disconnected (2).
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener implements ServiceConnection {
	final ServiceBinding owner;

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder binder) {
		// The shared context lock makes the binder, component, listener loop and state change one
		// step for other holders of that lock. A disconnect clears the binder but keeps the
		// component name.
		synchronized (owner.context.lock) {
			owner.binder = binder;
			owner.componentName = className;
			for (ServiceConnection connection : owner.connections) {
				connection.onServiceConnected(className, binder);
			}
			// connected
			owner.state = 1;
		}
	}
	@Override
	public final void onServiceDisconnected(ComponentName className) {
		synchronized (owner.context.lock) {
			owner.binder = null;
			owner.componentName = className;
			for (ServiceConnection connection : owner.connections) {
				connection.onServiceDisconnected(className);
			}
			// disconnected
			owner.state = 2;
		}
	}

	public ServiceConnectionListener(ServiceBinding owner) {
		this.owner = owner;
	}
}
