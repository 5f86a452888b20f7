/*
 * Handles the binding to an add-on service for an AddOnHost, sharing one AddonConnectionState with
 * it. On connect, it marks the state connected, stores the add-on interface and dispatches a
 * ConnectCallback. Unless bindOnly is set, it also dispatches the host's second factory callback,
 * then drains the queued callbacks. On disconnect, it logs and hands the state to the host for
 * release.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Pair;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class AddonServiceConnection implements ServiceConnection {
    private AddOnHost manager;
    private AddonConnectionState state;
    boolean bindOnly;

    AddonServiceConnection(AddOnHost host, AddonConnectionState state, boolean bindOnly) {
        this.manager = host;
        this.state = state;
        this.bindOnly = bindOnly;
    }

    @Override
    public final void onServiceConnected(ComponentName service, IBinder binder) {
        Logger.log(manager.context, "conn to addon: " + service.flattenToShortString());
        state.connected = true;
        state.addOn = AddOnStub.asInterface(binder);
        manager.dispatchCallback(state, new ConnectCallback(this, service));
        if (!bindOnly) {
            manager.dispatchToAddOn(state.component, (ResultCallback) AddOnHost.factories.get(1));
        }

        // The lock on the pending list is held while draining. A non-null key is dispatched once
        // per pass and later duplicates stay queued, while null keys always run. Example: keys a,
        // a, null, b dispatch a, null and b, and the second a remains.
        synchronized (state.pending) {
            // execute pending actions
            if (state.connected) {
                Set<String> seen = new HashSet<String>();
                for (Iterator<Pair<String, ResultCallback>> iter = state.pending.iterator(); iter.hasNext(); ) {
                    Pair<String, ResultCallback> p = iter.next();
                    if (p.first != null) {
                        if (seen.contains(p.first)) {
                            continue;
                        }
                        seen.add(p.first);
                    }
                    manager.dispatchCallback(state, p.second);
                    iter.remove();
                }
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName service) {
        Logger.log(manager.context, "unexpectedly disconn from addon: " + service.flattenToShortString());
        manager.releaseConnection(state);
    }
}
