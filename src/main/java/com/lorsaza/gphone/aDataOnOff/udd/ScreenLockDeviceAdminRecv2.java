/*
 * Locks the screen through Android's device-admin API on behalf of the rest of the app. The
 * receiver component is switched on in requestAdminActivation before the system's add-admin screen
 * is shown, and switched off again in onDisabled. isAdminActive2 treats the admin as active only
 * when both the component and the admin are enabled. lockScreen either locks at once or shrinks
 * the admin's maximum time to lock, saving the earlier value in a static field so
 * restoreMaxTimeToLock can write it back. The policy manager and the fingerprint check are cached
 * in statics that every call shares.
 */
package com.lorsaza.gphone.aDataOnOff.udd;

import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

import unnamed.Analytics;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.ConfirmDialogFragment;
import unnamed.PrefUtil;

public class ScreenLockDeviceAdminRecv2 extends DeviceAdminReceiver {
	/**
	 * Filled on the first getPolicyManager call and then shared by every static method.
	 */
	private static DevicePolicyManager policyManager;
	/**
	 * Null means the fingerprint feature has not been checked yet, so lockScreen queries
	 * PackageManager only once per process.
	 */
	private static Boolean fingerprintSupported = null;
	/**
	 * -1 means nothing is saved. lockScreen stores the admin's earlier limit only while this is
	 * negative, so repeated locks keep the first value and not the 2 ms override.
	 */
	private static long savedMaxTimeToLock = -1L;

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		return context.getString(R.string.pref_auto_screen_off_disable_warn);
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		Logger.log(context, "scr off admin deactivate");
		MainRecv.restartPendingTask(AppContext.get());
		// With the component disabled, isAdminActive2 returns false at its first check until
		// requestAdminActivation enables the component again.
		setComponentEnabled(context, false);
		Analytics.getInstance().sendEvent(context, "func",
				"auto_screen_off", "disable", 0L);
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		Logger.log(context, "scr off admin activate");
		MainRecv.startMonitors(context, AppContext.get());
		Analytics.getInstance().sendEvent(context, "func",
				"auto_screen_off", "enable", 0L);
	}

	private static ComponentName componentName(Context context) {
		return new ComponentName(context, ScreenLockDeviceAdminRecv2.class);
	}

	/**
	 * Returns true whenever the admin is active, even if locking or writing the preference threw,
	 * because exceptions are swallowed and ret is set after the try. Returns false and does
	 * nothing when the admin is inactive.
	 */
	public static boolean lockScreen(Context context,
			boolean lockSaveActivation, boolean useLockNow) {
		boolean ret = false;
		if (isAdminActive2(context)) {
			DevicePolicyManager dpm = getPolicyManager(context);
			try {
				if (null == fingerprintSupported) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						PackageManager pm = context.getPackageManager();
						fingerprintSupported = pm
								.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
					} else {
						fingerprintSupported = false;
					}
				}
				// Without fingerprint hardware, or when useLockNow is set, the device locks at
				// once. Otherwise the lock comes from shrinking the admin's maximum time to lock.
				if (useLockNow || !fingerprintSupported) {
					dpm.lockNow(); // locks the device immediately
				} else {
					ComponentName comp = componentName(context);
					if (savedMaxTimeToLock < 0) {
						savedMaxTimeToLock = dpm.getMaximumTimeToLock(comp);
					}
					dpm.setMaximumTimeToLock(comp, 2); // lets the device lock
														// itself after a 2 ms
														// timeout
				}
				// lockSaveActivation true stores 0 under last_aso_time. Otherwise the current
				// epoch milliseconds are stored, for example 1700000000000.
				long lastLockTime = lockSaveActivation ? 0L : System
						.currentTimeMillis();
				SharedPreferences.Editor edit = context.getSharedPreferences(
						"app_opts", Context.MODE_PRIVATE).edit();
				edit.putLong("last_aso_time", lastLockTime);
				PrefUtil.commitEditor(edit);
			} catch (Exception ex) {
			}
			ret = true;
		}
		return ret;
	}

	public static void restoreMaxTimeToLock(Context context) {
		// Only a saved value is restored. If the admin is inactive or the call throws, the value
		// stays saved, so a later call can try again.
		if ((savedMaxTimeToLock >= 0) && isAdminActive2(context)) {
			DevicePolicyManager dpm = getPolicyManager(context);
			try {
				dpm.setMaximumTimeToLock(componentName(context),
						savedMaxTimeToLock);
				savedMaxTimeToLock = -1L;
			} catch (Exception ex) {
			}
		}
	}

	private static DevicePolicyManager getPolicyManager(Context context) {
		if (null == policyManager) {
			policyManager = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
		}
		return policyManager;
	}

	public static boolean isAdminActive2(Context context) {
		ComponentName me = componentName(context);
		PackageManager pm = context.getPackageManager();
		// Any state other than ENABLED, including the default state, counts as inactive, and
		// DevicePolicyManager is then not asked at all.
		boolean enabled = (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == pm
				.getComponentEnabledSetting(me));
		if (enabled) {
			DevicePolicyManager dpm = getPolicyManager(context);
			enabled = dpm.isAdminActive(componentName(context));
		}
		return enabled;
	}

	/**
	 * Returns true whenever the admin was not yet active, even when the context is not an Activity
	 * and no screen opens. The user's answer reaches the caller's onActivityResult under
	 * requestCode.
	 */
	public static boolean requestAdminActivation(Context context,
			int requestCode) {
		boolean req = false;
		if (!ScreenLockDeviceAdminRecv2.isAdminActive2(context)) {
			req = true;
			// the receiver component must be enabled before it can become an admin
			setComponentEnabled(context, true);
			ComponentName me = componentName(context);
			Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, me);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
					context.getString(R.string.pref_auto_screen_off_enable_warn));
			if (context instanceof Activity) {
				try {
					((Activity) context).startActivityForResult(intent,
							requestCode);
				} catch (Exception ex) {
					// When no activity can handle the add-admin intent, a dialog appears only for
					// a FragmentActivity. A plain Activity shows nothing.
					if (context instanceof FragmentActivity) {
						ConfirmDialogFragment.show((FragmentActivity) context, null,
								context.getString(R.string.bl_no_app_found));
					}
				}
			}
		}
		return req;
	}

	public static void removeAdmin(Context context) {
		DevicePolicyManager dpm = getPolicyManager(context);
		try {
			dpm.removeActiveAdmin(componentName(context));
		} catch (Exception ex) {
		}
	}

	public static void disableAdminComponent(Context context) {
		setComponentEnabled(context, false);
	}

	/**
	 * DONT_KILL_APP keeps the app process alive while the component state changes. Failures are
	 * ignored.
	 */
	private static void setComponentEnabled(Context context, boolean enabled) {
		int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		ComponentName me = componentName(context);
		try {
			context.getPackageManager().setComponentEnabledSetting(me, state,
					PackageManager.DONT_KILL_APP);
		} catch (Exception ex) {
		}
	}
}
