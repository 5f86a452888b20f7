/*
 * One shared receiver: the first register adds it for four state broadcasts on the application
 * context, and the last unregister removes it again. Each broadcast becomes onStateChanged with
 * the new on or off state, or onEmptyEvent for location changes, and goes to every listener
 * registered at that moment.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Watches the settings that the advice screen lists (Wi-Fi, Bluetooth, NFC, location) while a
 * listener is registered, and tells the listeners of each change. requestUpdate makes a screen
 * fill its content again.
 */
public final class StateMonitor extends BroadcastReceiver {
    private static final String NFC_STATE_CHANGED = "android.nfc.action.ADAPTER_STATE_CHANGED";
    private static final StateMonitor instance = new StateMonitor();
    private final ArrayList<StateListener> listeners = new ArrayList<StateListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while the receiver is registered; holding the application context lets
     * unregister use the same context as the registration without tying up an activity.
     */
    private Context registeredOn;

    public static StateMonitor getInstance() {
        return instance;
    }

    public void register(Context context, StateListener listener) {
        // A listener registered twice is kept once, so a single unregister removes it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (registeredOn == null) {
            registeredOn = context.getApplicationContext();
            final IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(NFC_STATE_CHANGED);
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            registeredOn.registerReceiver(this, filter);
        }
        // Each register also queues a refill of the calling screen, so it shows the current
        // states.
        requestUpdate(context, false);
    }

    public void unregister(StateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registeredOn != null) {
            registeredOn.unregisterReceiver(this);
            registeredOn = null;
        }
    }

    /**
     * The screen refills its content, at once or (now false) once the running step of the main
     * thread is done.
     */
    public void requestUpdate(Context context, boolean now) {
        // Only screens that implement ActivityChecks can refill; any other context is ignored.
        if (!(context instanceof ActivityChecks)) {
            return;
        }
        final ActivityChecks screen = (ActivityChecks) context;
        if (now) {
            screen.refreshContent();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed before the posted task runs, so this is
                    // checked first.
                    if (!BaseActivity.isDestroyedCompat(screen)) {
                        screen.refreshContent();
                    }
                }
            });
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final int state;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra defaults to -1, which matches no ON constant and so counts as off;
            // passing states such as turning on also count as off.
            state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED ? 1 : 0;
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON ? 1 : 0;
        } else if (NFC_STATE_CHANGED.equals(action)) {
            // NfcAdapter.STATE_ON is 3
            state = intent.getIntExtra("android.nfc.extra.ADAPTER_STATE", -1) == 3 ? 1 : 0;
        } else {
            state = -1;
        }
        // Iterating over a copy lets a listener register or unregister from inside its callback
        // without breaking the loop.
        for (StateListener l : new ArrayList<StateListener>(listeners)) {
            if (state < 0) {
                l.onEmptyEvent();
            } else {
                l.onStateChanged(state == 1);
            }
        }
    }
}
