/*
 * Blocks network access by bringing up a VPN tunnel that routes all IPv4 traffic into an interface
 * whose descriptor this service holds without reading. The start intent's boolean extra chooses
 * start or stop, and a null intent, as on a sticky restart, counts as start. The running state
 * goes to VpnState.running and to app-local start and stop broadcasts.
 */
package com.lorsaza.gphone.aDataOnOff.vpn;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import unnamed.Logger;
import unnamed.TunnelCloser;
import unnamed.VpnState;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VpnNetBlockerSrvc extends VpnService {
	/**
	 * Non-null while the tunnel is up. startTunnel skips building when it is set, so repeated
	 * start commands keep the same interface.
	 */
	private ParcelFileDescriptor tunnelInterface;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public synchronized void onDestroy() {
		stopTunnel();
		broadcastState(false);
		VpnState.running = false;
		super.onDestroy();
	}

	@Override
	public void onRevoke() {
		Logger.log(VpnNetBlockerSrvc.this, "vpn revoked");
		super.onRevoke();
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags,
			int startId) {
		boolean bStart = true;
		// An intent without the extra defaults to false and so stops the service.
		if (null != intent) {
			bStart = intent.getBooleanExtra(VpnState.EXTRA_START, false);
		}
		if (bStart) {
			if (!startTunnel()) {
				// When the tunnel fails to start, the service stops, and onDestroy then sends the
				// stop broadcast and clears the running flag.
				stopSelf();
			} else {
				broadcastState(true);
				VpnState.running = true;
			}
		} else {
			stopTunnel();
			stopSelf();
		}
		return START_STICKY;
	}

	private void broadcastState(boolean bStart) {
		String actionName;
		if (bStart) {
			actionName = "com.lorsaza.gphone.aDataOnOff.VpnNetBlocker.ActionStart";
		} else {
			actionName = "com.lorsaza.gphone.aDataOnOff.VpnNetBlocker.ActionStop";
		}
		Intent bc = new Intent(actionName);
		// setPackage limits delivery to receivers inside this app.
		bc.setPackage(getPackageName());
		sendBroadcast(bc);
	}

	private boolean startTunnel() {
		boolean ret = true;
		if (null == tunnelInterface) {
			try {
				// A non-null result means the user's VPN consent is missing. That is only logged,
				// and establish is still tried; a null result or an exception from it yields
				// false.
				if (null != VpnService.prepare(VpnNetBlockerSrvc.this)) {
					Logger.log(VpnNetBlockerSrvc.this, "vpn not prepare");
				}
			} catch (Exception ex) {
				Logger.log(VpnNetBlockerSrvc.this, "vpn prepare", ex);
			}
			try {
				tunnelInterface = new Builder()
						.addAddress("10.0.2.0", 24)
						.addRoute("0.0.0.0", 0)
						.setSession("VpnNetBlockerSrvc")
						.setMtu(1500).establish();
				if (null == tunnelInterface) {
					Logger.log(VpnNetBlockerSrvc.this, "vpn start error");
					ret = false;
				}
			} catch (Exception ex) {
				Logger.log(VpnNetBlockerSrvc.this, "vpn start", ex);
				ret = false;
			}
		}
		return ret;
	}

	private void stopTunnel() {
		if (null != tunnelInterface) {
			// Closing is handed to a TunnelCloser thread. The field is cleared at once so a later
			// startTunnel builds a fresh interface.
			new TunnelCloser(VpnNetBlockerSrvc.this, tunnelInterface).start();
			tunnelInterface = null;
		}
	}
}
