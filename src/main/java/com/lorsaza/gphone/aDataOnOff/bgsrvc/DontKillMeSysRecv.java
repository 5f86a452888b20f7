/*
 * Receives system broadcasts and translates each mapped action string into a DontKillMeSrvc action
 * code, passing on the intent's extras and data. setReceiverEnabled switches this receiver
 * component on or off through PackageManager without killing the app.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import unnamed.Logger;
import unnamed.ArrayMap;

/**
 * 系统广播接收器
 */
public class DontKillMeSysRecv extends BroadcastReceiver {
	private static ArrayMap actionMap;

	/**
	 * A failure is logged and leaves the component state as it was.
	 */
	public static void setReceiverEnabled(Context context, boolean enable) {
		final ComponentName cn = new ComponentName(context,
				DontKillMeSysRecv.class);
		final PackageManager pm = context.getPackageManager();
		final int newState = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		try {
			pm.setComponentEnabledSetting(cn, newState,
					PackageManager.DONT_KILL_APP);
		} catch (Exception e) {
			Logger.log(context,
					"DontKillMeSysRecv.EnableComponent", e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || context.getResources() == null || intent == null)
			return;
		String action = intent.getAction();
		if (TextUtils.isEmpty(action))
			return;
		// Unmapped actions are ignored; the extras become the payload, which lets code 30 read
		// EXTRA_NETWORK_INFO.
		final ArrayMap map = getActionMap();
		Integer code = (Integer) map.get(action);
		if (code != null)
			DontKillMeSrvc.handleAction(context, code, intent.getExtras(),
					intent.getData());
	}

	/**
	 * Of these codes, handleAction filters only 30 (connectivity) and 3 (user present, handled
	 * like screen-on); the rest pass its gate straight to the NotifyAction broadcast.
	 */
	private static ArrayMap getActionMap() {
		if (actionMap != null)
			return actionMap;
		final int initCapacity = 9;
		final ArrayMap map = new ArrayMap(initCapacity);
		map.put(Intent.ACTION_BOOT_COMPLETED, 10);
		map.put(Intent.ACTION_POWER_CONNECTED, 20);
		map.put(Intent.ACTION_POWER_DISCONNECTED, 21);
		map.put(ConnectivityManager.CONNECTIVITY_ACTION, 30);
		map.put(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED, 32);
		map.put(Intent.ACTION_AIRPLANE_MODE_CHANGED, 31);
		map.put("com.lorsaza.gphone.aDataOnOff.VpnNetBlocker.ActionStart", 33);
		map.put("com.lorsaza.gphone.aDataOnOff.VpnNetBlocker.ActionStop", 34);
		map.put(Intent.ACTION_USER_PRESENT, 3);
		actionMap = map;
		return actionMap;
	}
}
