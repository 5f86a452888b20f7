package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Network and tethering facts. ConnectivityManager's own tethering methods are hidden from apps
 * and, from API 30 on, wait for the tethering service; so the interface lists come from the
 * sticky TETHER_STATE_CHANGED broadcast that the platform keeps up to date, and the interface
 * patterns from the platform's tethering configuration. A list that can't be had is null.
 */
public final class ConnectivityUtils {
	private ConnectivityUtils() {
	}

	private static String[] tetherState(String extra) {
		Intent state = null;
		try {
			state = AppContext.get().registerReceiver(null, new IntentFilter("android.net.conn.TETHER_STATE_CHANGED"));
		} catch (Throwable e) {
		}
		ArrayList<String> ifaces = state == null ? null : state.getStringArrayListExtra(extra);
		return ifaces == null ? null : ifaces.toArray(new String[ifaces.size()]);
	}

	private static String[] tetherConfig(String name) {
		Resources res = Resources.getSystem();
		int id = res.getIdentifier(name, "array", "android");
		try {
			return id == 0 ? null : res.getStringArray(id);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	/**
	 * True when the platform names interfaces that USB, Wi-Fi or Bluetooth tethering can use.
	 */
	public static boolean isTetheringSupported(ConnectivityManager cm) {
		return hasAny(getUsbIfaces(cm)) || hasAny(getWifiIfaces(cm)) || hasAny(getBluetoothIfaces(cm));
	}

	private static boolean hasAny(String[] names) {
		return names != null && names.length > 0;
	}

	public static String[] getTetheredIfaces(ConnectivityManager cm) {
		return tetherState("tetherArray");
	}

	public static String[] getTetherableIfaces(ConnectivityManager cm) {
		return tetherState("availableArray");
	}

	public static String[] getErroredIfaces(ConnectivityManager cm) {
		return tetherState("erroredArray");
	}

	/** Patterns of the interfaces that Wi-Fi tethering (the hotspot) uses. */
	public static String[] getWifiIfaces(ConnectivityManager cm) {
		return tetherConfig("config_tether_wifi_regexs");
	}

	public static String[] getUsbIfaces(ConnectivityManager cm) {
		return tetherConfig("config_tether_usb_regexs");
	}

	public static String[] getBluetoothIfaces(ConnectivityManager cm) {
		return tetherConfig("config_tether_bluetooth_regexs");
	}

	/**
	 * What is tethered now: "wifi", "usb" or "bluetooth" when a tethered interface matches that
	 * kind's patterns, else the interface's name; null when nothing is tethered.
	 */
	public static String getTetheringLabel(ConnectivityManager cm) {
		String[] tethered = getTetheredIfaces(cm);
		if (tethered == null || tethered.length == 0) {
			return null;
		}
		String iface = tethered[0];
		if (matches(iface, getWifiIfaces(cm))) {
			return "wifi";
		} else if (matches(iface, getUsbIfaces(cm))) {
			return "usb";
		} else if (matches(iface, getBluetoothIfaces(cm))) {
			return "bluetooth";
		}
		return iface;
	}

	private static boolean matches(String iface, String[] regexs) {
		if (regexs != null) {
			for (String regex : regexs) {
				if (iface.matches(regex)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isConnected(ConnectivityManager cm) {
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The type names ("WIFI", "MOBILE", ...) of the networks that are connected now.
	 */
	public static String[] getActiveNetworkNames(ConnectivityManager cm) {
		ArrayList<String> names = new ArrayList<String>();
		NetworkInfo[] infos = cm.getAllNetworkInfo();
		if (infos != null) {
			for (NetworkInfo info : infos) {
				if (info != null && info.isConnected()) {
					names.add(info.getTypeName());
				}
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Whether the device has a mobile network at all (isNetworkSupported, API 14 on). When the
	 * platform can't tell, it is taken to have one.
	 */
	public static boolean isAvailable(ConnectivityManager cm) {
		try {
			Method method = ConnectivityManager.class.getMethod("isNetworkSupported", int.class);
			return ((Boolean) method.invoke(cm, ConnectivityManager.TYPE_MOBILE)).booleanValue();
		} catch (Throwable e) {
			return true;
		}
	}
}
