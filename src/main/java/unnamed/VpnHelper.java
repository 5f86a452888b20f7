package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.lorsaza.gphone.aDataOnOff.vpn.VpnNetBlockerSrvc;

/**
 * The "toggle by VPN" mode: VpnNetBlockerSrvc holds a VPN that takes all traffic, which cuts the
 * connection on devices where mobile data can't be switched.
 */
public final class VpnHelper {
	private VpnHelper() {
	}

	/** VpnService exists from Android 4.0 on. */
	public static boolean isSupported() {
		return DeviceInfo2.getSdkInt() >= 14;
	}

	public static boolean isVpnActive() {
		return VpnState.isVpnActive();
	}

	public static void startVpn(Context context) {
		Intent intent = new Intent(context, VpnNetBlockerSrvc.class);
		intent.putExtra(VpnState.EXTRA_START, true);
		context.startService(intent);
	}

	public static void disableVpn(Context context) {
		Intent intent = new Intent(context, VpnNetBlockerSrvc.class);
		intent.putExtra(VpnState.EXTRA_START, false);
		context.startService(intent);
	}

	/**
	 * Asks the user to allow the VPN; the answer comes back to activity.onActivityResult under
	 * requestCode. With the VPN already allowed nothing is asked.
	 */
	public static void requestPermission(Activity activity, int requestCode) {
		Intent intent = VpnService.prepare(activity);
		if (intent != null) {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
