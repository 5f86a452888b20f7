package unnamed;

import android.content.ComponentName;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * AddOnHost's state of one add-on connection: the bound service, its remote interface once
 * connected, and the callbacks waiting for the connection (key, callback).
 */
final class AddonConnectionState {
	ComponentName component;
	AddonServiceConnection connection;
	volatile boolean connected;
	AppCallbacks addOn;
	final List<Pair<String, ResultCallback>> pending = new ArrayList<Pair<String, ResultCallback>>();
}
