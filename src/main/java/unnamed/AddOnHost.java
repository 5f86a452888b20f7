package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps track of the connections to add-on services.
 */
public final class AddOnHost {
    /**
     * Created on the constructing thread, so that thread needs a Looper. ListRemover tasks run
     * there.
     */
    private Handler mainHandler = new Handler();
    volatile Looper looper;
    volatile Handler workHandler;

    Context context;
    boolean released;
    /** Connections by add-on component. */
    Map connections = new HashMap();

    /**
     * Constructor.
     *
     * @param _context Any context; only its application context is kept. Passing
     *                 <code>null</code> will cause <code>NullPointerException</code>.
     */
    public AddOnHost(Context _context) {
        context = _context.getApplicationContext();
        HandlerThread handlerThread = new HandlerThread("BatteryAddOnHost");
        handlerThread.start();
        // getLooper() blocks until the new thread has started its looper. Callbacks are dispatched
        // on this thread.
        looper = handlerThread.getLooper();
        workHandler = new Handler(looper);
    }

    /**
     * Once released is set, every entry point below returns without doing anything.
     */
    final boolean isActive() {
        return !released;
    }

    /**
     * Switch to other add-on. The operation is lazy mode, it will not do anything
     * if the request is for the same Add-On.
     *
     * @param component ComponentName describe the Add-On to be switched to.
     *                  If <code>null</code>, disconnect all existing add-ons.
     */
    final void switchAddOn(ComponentName component) {
        if (!isActive())
            return;

        // Asking for the component already held changes nothing. Any other component first
        // disconnects all tracked add-ons, so this path keeps at most one.
        if ((component != null)
                && connections.containsKey(component))
            return; // add-on is connected, no need to switch.

        for (Iterator it = connections.keySet().iterator(); it.hasNext(); ) {
            ComponentName key = (ComponentName) it.next();
            final AddonConnectionState conn = (AddonConnectionState) connections.get(key);
            // Entries are unbound and released only while the host is active. The map is cleared
            // either way.
            if (isActive()) {
                final ServiceConnection svrConn = conn.connection;
                if (svrConn != null) {
                    context.unbindService(svrConn);
                }
                Logger.log(context, "disconn from addon: " + conn.component.flattenToShortString());
                releaseConnection(conn);
            }
        }
        connections.clear();

        // A failed bind leaves no entry, so a later call will try to connect again.
        if (component != null) {
            final AddonConnectionState conn = connectAddOn(component, false);
            if (conn != null) {
                connections.put(component, conn);
            }
        }
    }

    /**
     * Binding is tried twice. Null means both attempts failed or the host was released.
     */
    private AddonConnectionState connectAddOn(ComponentName component, boolean forCb) {
        AddonConnectionState ret = bindAddOn(component, forCb);
        if (ret == null) {
            ret = bindAddOn(component, forCb); // one more try.
        }

        return ret;
    }

    private AddonConnectionState bindAddOn(ComponentName component, boolean forCb) {
        if (!isActive())
            return null;

        final AddonConnectionState conn = new AddonConnectionState();
        conn.component = component;

        conn.connection = new AddonServiceConnection(this, conn, forCb);

        boolean bindSuccess = false;
        try {
            // Both a false return and a SecurityException are logged and make this method return
            // null.
            bindSuccess = context.bindService(
                    new Intent().setComponent(component), conn.connection,
                    Context.BIND_AUTO_CREATE);
            if (!bindSuccess) {
                Logger.log(context,
                        "failed to bind with addon: " + component.flattenToShortString());
            }
        } catch (SecurityException e) {
            Logger.log(context, "failed to bind with addon: "
                    + component.flattenToShortString(), e);
        }

        return bindSuccess ? conn : null;
    }

    /**
     * The state is cleared at once, but removal from the list is posted to the main thread.
     */
    void releaseConnection(final AddonConnectionState conn) {
        conn.connection = null;
        conn.addOn = null;
        conn.connected = false;
        mainHandler.post(new ListRemover(this, conn));
    }

    void dispatchCallback(AddonConnectionState conn, ResultCallback callback) {
        if (!isActive())
            return;

        final DirectDispatch tyCb = new DirectDispatch(this, conn, callback);
        // Connected add-ons get the callback directly. Otherwise ConnectDispatch handles it. Both
        // run on the work thread.
        if (conn.connected) {
            workHandler.post(tyCb);
        } else {
            workHandler.post(new ConnectDispatch(this, conn, callback));
        }
    }

    /**
     * Send data bundle to specific add-on specified by <code>ComponentName</code>.
     * Depend on add-on implementation, it may take long time or run asynchronously from caller
     * and it can also decide <code>bundle</code> content. Check add-on document for
     * detail information.
     *
     * @param component <code>ComponentName</code> of add-on to receive bundle.
     * @param bundle    Data bundle to send to add-on. Its content is not specified, it can be anything
     *                  and depends on add-on implementation.
     */
    public final void sendBundle(ComponentName component, Bundle bundle) {
        if (!isActive())
            return;

        // Connecting an untracked component disconnects any other add-on first.
        if (!connections.containsKey(component)) {
            switchAddOn(component);
        }

        dispatchToAddOn(component, new BundleCallback(this, bundle));
    }

    final void dispatchToAddOn(ComponentName component, ResultCallback callback) {
        if (!isActive())
            return;

        AddonConnectionState connState = (AddonConnectionState) connections.get(component);
        // If the earlier bind failed, one more connect is tried here with forCb true. If that
        // fails too, the callback is dropped.
        if (connState == null) {
            connState = connectAddOn(component, true);
            if (connState == null)
                return;

            connections.put(component, connState);
        }

        dispatchCallback(connState, callback);
    }

    static final SparseArray factories = new SparseArray();

    public static boolean isSupportedVersion(int version) {
        // Only 1 passes. 0 and negative values are rejected.
        return ((version > 0) && (version <= 1));
    }

    private static void registerFactory(int version) {
        final AddOnFactory factory = new AddOnFactory(version);
        // Factories are keyed by version. Registering the same version again replaces the earlier
        // one.
        factories.put(version, factory);
    }

    static {
        // register factories
        registerFactory(0);
        registerFactory(1);
    }
}
