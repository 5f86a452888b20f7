package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

import java.util.ArrayList;

/**
 * Keeps the start screens that wait on the licence policy. verify re-reads the licence from the
 * stored purchase; when its state changed, the screens are told (onPolicyChanged) and show the
 * policy notice, whose OK ends the check (onPolicyChecked).
 */
public final class PolicyManager {
    private static final PolicyManager instance = new PolicyManager();
    private final ArrayList<PolicyListener> listeners = new ArrayList<PolicyListener>();

    public static PolicyManager getInstance() {
        return instance;
    }

    public synchronized void register(Context context, PolicyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(PolicyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns true when the listeners were told, so they go on by themselves; false when the
     * state is unchanged (and always is not set) or no screen waits.
     */
    public boolean verify(Context context, boolean always) {
        final AppConfig cfg = AppConfig.getInstance();
        final boolean before = cfg.licensed;
        LicWnd.startMainService(context);
        final ArrayList<PolicyListener> copy;
        synchronized (this) {
            copy = new ArrayList<PolicyListener>(listeners);
        }
        if ((!always && cfg.licensed == before) || copy.isEmpty()) {
            return false;
        }
        for (PolicyListener l : copy) {
            l.onPolicyChanged(cfg.licensed);
        }
        return true;
    }

    /** The notice was closed: the waiting screens go on. */
    public void checked() {
        final ArrayList<PolicyListener> copy;
        synchronized (this) {
            copy = new ArrayList<PolicyListener>(listeners);
        }
        for (PolicyListener l : copy) {
            l.onPolicyChecked();
        }
    }
}
