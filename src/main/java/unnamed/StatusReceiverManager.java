/*
 * Keeps one process-wide manager that registers and unregisters broadcast listeners according to
 * which toggle button ids are visible in the notification and in the widgets. updateReceivers
 * merges the visible ids, rebuilds one IntentFilter for a shared HostConnectivityReceiver, and
 * starts or stops separate controllers, each tracked by its own active flag. The static
 * StateUnchanged helpers compare a fresh toggle reading with a cached value, so callers can skip
 * redundant refreshes. refreshStatusViews pushes updates to the connection display and, when any
 * exist, to the widgets.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.util.SparseBooleanArray;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;

import java.util.ArrayList;

public class StatusReceiverManager {
	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static StatusReceiverManager instance;

	/**
	 * Null until the first reading, so the first check of each toggle always reports a change.
	 */
	Boolean cachedWifiState, cachedBluetoothState, cachedAirplaneState;
	Boolean cachedSyncState;
	Boolean cachedLocationState, cachedNfcState;
	/**
	 * These active flags, together with those declared below, record which controllers are
	 * registered now, so each register or unregister happens only on a transition.
	 */
	private boolean bluetoothActive, nfcActive;
	private BroadcastReceiver statusReceiver;
	/**
	 * True while statusReceiver is registered with the application context.
	 */
	private boolean receiverRegistered;
	private ReleaseTask wifiController;
	private BluetoothController bluetoothController;
	private SyncController syncController;
	private NfcController nfcController;
	private HotspotReceiver hotspotReceiver;
	private boolean wifiActive, syncActive, hotspotActive;

	/** Caches the current sync state; returns true if it had not changed. */
	static boolean syncStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isAutoSyncEnabled();
		boolean unchanged;
		// Example: with the cache null, the call stores the reading and returns false; the next
		// call with the same reading returns true; a flipped reading is stored and returns false
		// again.
		if (manager.cachedSyncState != null && manager.cachedSyncState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedSyncState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	/** Caches the current wifi state; returns true if it had not changed. */
	static boolean wifiStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isWifiEnabled2();
		boolean unchanged;
		if (manager.cachedWifiState != null && manager.cachedWifiState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedWifiState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	/** Caches the current bluetooth state; returns true if it had not changed. */
	static boolean bluetoothStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isBluetoothEnabled();
		boolean unchanged;
		if (manager.cachedBluetoothState != null && manager.cachedBluetoothState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedBluetoothState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	/** Caches the current location state; returns true if it had not changed. */
	static boolean locationStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isGpsEnabled();
		boolean unchanged;
		if (manager.cachedLocationState != null && manager.cachedLocationState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedLocationState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	/** Caches the current airplane mode state; returns true if it had not changed. */
	static boolean airplaneStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isAirplaneModeOn();
		boolean unchanged;
		if (manager.cachedAirplaneState != null && manager.cachedAirplaneState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedAirplaneState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	static void refreshStatusViews(Context context) {
		MainRecv.updateConnection(context, false);
		// Widgets are refreshed only when at least one exists, while the connection update always
		// runs.
		if (WidgetQuickButtonsProvider.hasWidgets(context)) {
			MainRecv.updateWidgets(context, false);
		}
	}

	/** Caches the current NFC state; returns true if it had not changed. */
	static boolean nfcStateUnchanged(StatusReceiverManager manager) {
		boolean enabled = ConnectivityToggles.isNfcEnabled();
		boolean unchanged;
		if (manager.cachedNfcState != null && manager.cachedNfcState.booleanValue() == enabled) {
			unchanged = true;
		} else {
			manager.cachedNfcState = enabled;
			unchanged = false;
		}
		return unchanged;
	}

	private StatusReceiverManager() {
	}

	public static StatusReceiverManager getInstance() {
		if (instance == null) {
			// The first check avoids locking once the instance exists, and the second check stops
			// two threads that both passed the first one from each creating an instance.
			synchronized (StatusReceiverManager.class) {
				if (instance == null) {
					instance = new StatusReceiverManager();
				}
			}
		}
		return instance;
	}

	public final void updateReceivers(Context context) {
		// All registrations below use the application context, so they are not tied to the
		// caller's lifetime.
		Context appCtx = context.getApplicationContext();
		SparseBooleanArray visibleCodes = null;
		// Ids from PrefWnd are read only when NotificationHelper reports Jelly Bean or later and
		// the application context is non-null.
		if (NotificationHelper.isJellyBeanOrLater() && appCtx != null) {
			ArrayList<Integer> visIds = PrefWnd.getNotiActionIds(appCtx);
			if (visIds != null) {
				visibleCodes = new SparseBooleanArray();
				for (Integer vid : visIds) {
					visibleCodes.put(vid, true);
				}
			}
		}
		// Widget ids are merged into the same set; if neither source yields ids, visibleCodes
		// stays null and every branch below unregisters.
		SparseBooleanArray visibleCodes2 = WidgetQuickButtonsProvider.getActiveItemIds(appCtx);
		if (visibleCodes2 != null) {
			if (visibleCodes == null) {
				visibleCodes = new SparseBooleanArray();
			}
			int size = visibleCodes2.size();
			for (int i = 0; i < size; ++i) {
				visibleCodes.put(visibleCodes2.keyAt(i), true);
			}
		}
		// keys are the ids of the buttons shown in the notification or the widgets
		IntentFilter hostFilter = new IntentFilter();
		if (visibleCodes != null) {
			// Each action is added when either of a pair of ids is visible; for example, id 1 or
			// id 100 adds the Wi-Fi state action.
			if (visibleCodes.get(6) || visibleCodes.get(104)) {
				hostFilter.addAction("com.android.sync.SYNC_CONN_STATUS_CHANGED");
			}
			if (visibleCodes.get(1) || visibleCodes.get(100)) {
				hostFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			}
			if (visibleCodes.get(3) || visibleCodes.get(102)) {
				hostFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			}
			if (visibleCodes.get(5) || visibleCodes.get(111)) {
				hostFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			}

			if (visibleCodes.get(4) || visibleCodes.get(103)) {
				hostFilter.addAction("android.intent.action.AIRPLANE_MODE");
			}

			// The NFC adapter action depends on the single id 8, which has no paired id.
			if (visibleCodes.get(8)) {
				hostFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
			}

			if (visibleCodes.get(10) || visibleCodes.get(110)) {
				hostFilter.addAction("com.lorsaza.gphone.aDataOnOff.ActionScrFilterStatChanged");
			}

			// Added whenever any ids exist, so a non-null visibleCodes always yields a non-empty
			// filter and a registered receiver.
			hostFilter.addAction("com.lorsaza.gphone.aDataOnOff.ActionDeviceRotated");
		}
		// The old registration is removed first, so the receiver is never registered twice and
		// actions dropped from the filter stop arriving.
		if (receiverRegistered) {
			if (statusReceiver != null) {
				appCtx.unregisterReceiver(statusReceiver);
			}
			receiverRegistered = false;
		}
		if (hostFilter.countActions() > 0) {
			if (statusReceiver == null) {
				// One receiver instance is reused across updates, which keeps the unregister above
				// matched to what was registered.
				statusReceiver = new HostConnectivityReceiver(this);
			}
			appCtx.registerReceiver(statusReceiver, hostFilter);
			receiverRegistered = true;
		}
		// Visibility of id 2 or id 101 drives the ReleaseTask; MobileDataKey.resolveMobileDataKey
		// runs before both register and unregister.
		if (visibleCodes != null && (visibleCodes.get(2) || visibleCodes.get(101))) {
			if (!wifiActive) {
				if (wifiController == null) {
					wifiController = new ReleaseTask(appCtx);
				}
				MobileDataKey.resolveMobileDataKey();
				wifiController.register();
				wifiActive = true;
			}
		} else {
			if (wifiActive) {
				if (wifiController != null) {
					MobileDataKey.resolveMobileDataKey();
					wifiController.unregister();
				}
				wifiActive = false;
			}
		}
		// BluetoothHelper.getInstance is called, with its result unused, before the Bluetooth
		// controller registers or unregisters.
		if (visibleCodes != null && (visibleCodes.get(107) || visibleCodes.get(9))) {
			if (!bluetoothActive) {
				if (bluetoothController == null) {
					bluetoothController = new BluetoothController(appCtx);
				}
				BluetoothHelper.getInstance(appCtx);
				bluetoothController.register();
				bluetoothActive = true;
			}
		} else {
			if (bluetoothActive) {
				if (bluetoothController != null) {
					BluetoothHelper.getInstance(appCtx);
					bluetoothController.unregister();
				}
				bluetoothActive = false;
			}
		}
		// The sync controller depends only on id 105.
		if (visibleCodes != null && visibleCodes.get(105)) {
			if (!syncActive) {
				if (syncController == null) {
					syncController = new SyncController(appCtx);
				}
				syncController.register();
				syncActive = true;
			}
		} else {
			if (syncActive) {
				if (syncController != null) {
					syncController.unregister();
				}
				syncActive = false;
			}
		}
		if (visibleCodes != null && visibleCodes.get(106)) {
			if (!nfcActive) {
				if (nfcController == null) {
					nfcController = new NfcController(appCtx);
				}
				// NfcHelper.getInstance is called before the NFC controller changes state, as in
				// the Bluetooth branch.
				NfcHelper.getInstance(appCtx);
				nfcController.register();
				nfcActive = true;
			}
		} else {
			if (nfcActive) {
				if (nfcController != null) {
					NfcHelper.getInstance(appCtx);
					nfcController.unregister();
				}
				nfcActive = false;
			}
		}
	    // The hotspot receiver has its own filter and registration, separate from hostFilter and
	    // statusReceiver.
	    if (visibleCodes != null && visibleCodes.get(112)) {
			if (!hotspotActive) {
				if (hotspotReceiver == null) {
					hotspotReceiver = new HotspotReceiver(appCtx);
				}
				IntentFilter apFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
				appCtx.registerReceiver(hotspotReceiver.receiver, apFilter);
				hotspotActive = true;
			}
		} else {
			if (hotspotActive) {
				if (hotspotReceiver != null) {
					// The same receiver object that was registered is unregistered, as the
					// platform requires.
					appCtx.unregisterReceiver(hotspotReceiver.receiver);
				}
				hotspotActive = false;
			}
		}
	}
}
