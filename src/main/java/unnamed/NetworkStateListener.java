package unnamed;

import android.content.BroadcastReceiver;

public abstract class NetworkStateListener {
    /**
     * Each listener owns one receiver bound to itself.
     */
    final BroadcastReceiver receiver = new WifiStateReceiver(this);

    /**
     * Called when the watched state changes.
     */
    public abstract void onStateChanged(boolean enabled);
}
