/*
 * Sticky service that listens for screen-on, screen-off and battery-change broadcasts while it
 * exists and turns events into integer action codes for handleAction. handleAction drops repeated
 * or unchanged events, starts or stops AppMonitor through updateState, and rebroadcasts what is
 * left as a package-local NotifyAction intent. That intent carries the code in "nt" and an
 * optional bundle in "obd". Static fields hold state shared between the instance and static
 * callers such as DontKillMeSysRecv. onCreate sets up that state and resets the dedup values, and
 * onDestroy tears it down and announces code 1004.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;
import com.lorsaza.gphone.aDataOnOff.widget.ConfigureScreenFilterWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

import unnamed.SoundPlayer;
import unnamed.SrvcHandler;
import unnamed.DontKillNotifier;
import unnamed.ScreenStateRecv;
import unnamed.Logger;
import unnamed.ArrayMap;
import unnamed.CallMonitor;
import unnamed.NotificationHelper;
import unnamed.ConnectivityToggles;
import unnamed.SrvcHooks;
import unnamed.AppMonitor;
import unnamed.ScreenFilterPrefs;
import unnamed.AppRules;
import unnamed.BatteryUtil;
import unnamed.SignalStrengthListener;
import unnamed.DeviceStateHelper;
import unnamed.ForegroundSrvc;
import unnamed.AppContext;
import unnamed.PostCreateTask;

/**
 * 尽量不要被杀
 */
public class DontKillMeSrvc extends ForegroundSrvc {
	/**
	 * Built in onCreate around the service handler and cleared in onDestroy; while it is null,
	 * updateState never starts AppMonitor.
	 */
	static private DontKillNotifier toggler;

	/**
	 * Set true at the end of setup in onCreate and false at the end of onDestroy; start and stop
	 * use it to skip redundant calls.
	 */
	static private boolean running = false;
	/**
	 * Set only by stop(), so the 1004 broadcast in onDestroy can report under "sba" whether the
	 * stop was requested.
	 */
	static private boolean stopRequested = false;

	private BroadcastReceiver screenReceiver;
	private SrvcHandler handler;

	static private ArrayMap actionMap;

	public static boolean isKeepAliveEnabled(Context context) {
		return shouldKeepAlive(context);
	}

	/**
	 * Returns false when the app is disabled or the name is null. Returns true for the listed
	 * system packages, and for this app's own package only while its top activity is
	 * ScreenFilterWnd or ConfigureScreenFilterWnd.
	 */
	public static boolean isExemptPackage(DontKillMeSrvc srvc, String pkgName) {
		if (!PrefWnd.isAppEnabled(srvc) || pkgName == null)
			return false;
		if (pkgName.equals("com.android.packageinstaller")
				|| pkgName.equals("com.android.settings")
				|| pkgName.equals("com.google.android.packageinstaller")
				|| pkgName.equals("com.android.vpndialogs")
				|| pkgName.equals("com.google.android.apps.gmoney")
				|| pkgName.equals("com.google.android.apps.walletnfcrel")
				|| pkgName.equals("com.android.backupconfirm"))
			return true;
		if (pkgName.equals(srvc.getPackageName())) {
			ComponentName topCom = AppMonitor.getTopComponent(srvc);
			if (topCom != null) {
				String clsName = topCom.getClassName();
				if (clsName != null
						&& (clsName.equals(ScreenFilterWnd.class.getName()) || clsName
								.equals(ConfigureScreenFilterWnd.class.getName())))
					return true;
			}
		}
		return false;
	}

	/**
	 * Uses the application context; does nothing while the running flag is already set.
	 */
	static void start(Context context) {
		context = context.getApplicationContext();
		if (!running) {
			context.startService(new Intent(context, DontKillMeSrvc.class));
		}
	}

	/**
	 * stopRequested is set before stopService so that onDestroy sees it.
	 */
	static void stop(Context context) {
		context = context.getApplicationContext();
		if (running) {
			stopRequested = true;
			context.stopService(new Intent(context, DontKillMeSrvc.class));
		}
	}

	/**
	 * Reads the bundle that buildNotifyIntent stores under "obd".
	 */
	static public Bundle getPayload(Intent data) {
		return data.getBundleExtra("obd");
	}

	/**
	 * Reads the code stored under "nt"; a missing code gives 0.
	 */
	static public int getActionCode(Intent data) {
		return data.getIntExtra("nt", 0);
	}

	/**
	 * Continues only when the app is enabled or status is shown while disabled; codes 1004 and
	 * 1001 pass regardless. Codes with no case below, such as 1000 or 1003, go straight to the
	 * final broadcast.
	 */
	static public void handleAction(Context context, int action, Bundle payload,
			Uri data) {
		context = context.getApplicationContext();
		if (PrefWnd.isAppEnabled(context)
				|| PrefWnd.isShowStatusWhenDisabled(context)
				|| action == 1004 || action == 1001) {
		} else
			return;
		switch (action) {
		// Codes 1 (screen on) and 3 (user present) share this path; lastAction is shared with code
		// 2, so the sequence 1, 3 passes, while 2, 1, 1 drops the second 1.
		case 1:
		case 3:
			if (isRepeatAction(action))
				return;
			ScreenLockDeviceAdminRecv2.restoreMaxTimeToLock(context);
			// When the keyguard is reported locked, only code 4 is broadcast and the screen-on
			// work waits; a later code 3 differs from lastAction 1 and runs it. With unlock
			// disabled, code 3 ends here unbroadcast.
			if (PrefWnd.isScreenUnlockEnabled(context)) {
				if (DeviceStateHelper.isKeyboardLocked()) {
					final Intent broadcast = buildNotifyIntent(
							context, 4, null, null);
					try {
						context.sendBroadcast(broadcast);
					} catch (Throwable e1) {
					}
					return;
				}
			} else if (action == 3)
				return;
			if (!CallMonitor.isInCall())
				setRadioEnabled(context, false);
			updateState(context, false);
			// After updateState may have started AppMonitor, the toggler is fed the current top
			// package.
			if (toggler != null && AppMonitor.isRunning()) {
				toggler.handleString(AppMonitor.getTopPackage(context));
			}
			break;
		case 2:
			if (isRepeatAction(action))
				return;
			// During a call with "don't disconnect in call" set, screen-off is neither broadcast
			// nor stops monitoring; otherwise updateState(true) stops AppMonitor.
			if (CallMonitor.isInCall()) {
				if (PrefWnd.isDontDisconnectInCall(context))
					return;
			} else {
				setRadioEnabled(context, true);
			}
			updateState(context, true);
			break;
		case 22:
			// If the level scaled by 100 changed, it is stored and code 22 is broadcast. If it is
			// unchanged, code 23 is broadcast only when the scaled temperature changed and a
			// temperature alert is on. For example, level 0.5 gives 50; a repeat at 50 with
			// temperature 31.5 gives 3150 against MIN_VALUE, so 23 is sent.
			final int battLevel = (int) (BatteryUtil.getBatteryLevel() * 100);
			if (battLevel != lastBrightness) {
				lastBrightness = battLevel;
			} else {
				if (!PrefWnd.isHighTemperatureAlertEnabled(context)
						&& !PrefWnd.isLowTemperatureAlertEnabled(context))
					return;
				final int brightness = (int) (BatteryUtil.getTemperature() * 100);
				if (brightness != lastSentBrightness) {
					lastSentBrightness = brightness;
					final Intent broadcast = buildNotifyIntent(
							context, 23, payload, data);
					try {
						context.sendBroadcast(broadcast);
					} catch (Throwable e1) {
					}
				}
				return;
			}
			break;
		// The network comes from the broadcast extras, otherwise from ConnectivityToggles; no
		// network gives type -1 and state -1.
		case 30:
			int type;
			int isConnected;
			NetworkInfo net = null;
			if (payload != null)
				net = (NetworkInfo) payload
						.getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (net == null)
				net = ConnectivityToggles.getActiveNetworkInfo2();
			if (net == null) {
				isConnected = -1;
				type = -1;
			} else {
				type = net.getType();
				if (net.isConnectedOrConnecting())
					isConnected = 1;
				else
					isConnected = 0;
			}
			// A pair equal to the last one is dropped, for example Wi-Fi connected twice; the pair
			// is stored only after the type filter, so ignored types never update it.
			if (type == lastNetworkType && isConnected == lastNetworkConnected)
				return;
			if (type == ConnectivityManager.TYPE_WIFI
					|| type == ConnectivityManager.TYPE_MOBILE
					|| type == ConnectivityManager.TYPE_WIMAX) {
			} else
				return;
			lastNetworkType = type;
			lastNetworkConnected = isConnected;
			break;
		}
		final Intent broadcast = buildNotifyIntent(context, action, payload,
				data);
		try {
			context.sendBroadcast(broadcast);
		} catch (Throwable e) {
		}
	}

	static private int lastBrightness = -1;
	static private int lastSentBrightness = Integer.MIN_VALUE;
	static private int lastAction = 0;
	static private int lastNetworkType = -1;
	static private int lastNetworkConnected = -1;

	/**
	 * Returns true when the code equals the previous one; otherwise records it and returns false.
	 */
	private static boolean isRepeatAction(int action) {
		if (lastAction == action)
			return true;
		else
			lastAction = action;
		return false;
	}

	/**
	 * setPackage keeps the broadcast inside this app; the "nt" and "obd" keys match getActionCode
	 * and getPayload.
	 */
	private static Intent buildNotifyIntent(Context context, int action,
			Bundle payload, Uri data) {
		Intent intent = new Intent(
				"com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction");
		intent.setPackage(context.getPackageName());
		intent.putExtra("nt", action);
		if (data != null)
			intent.setData(data);
		if (payload != null)
			intent.putExtra("obd", payload);
		return intent;
	}

	public DontKillMeSrvc() {
		temporary = false;
		sticky = true;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate() {
		// The waiting notification and the id also used by MySrvc are assigned before
		// super.onCreate(), only in enabled or show-status mode; a failure leaves them unset.
		boolean startForground = PrefWnd.isAppEnabled(this)
				|| PrefWnd.isShowStatusWhenDisabled(this);
		if (startForground) {
			PrefWnd.ensureDefaults();
			try {
				Notification waiting = NotificationHelper.createWaitingNotification(this);
				notificationId = 5428539;
				notification = waiting;
			} catch (Throwable e) {
			}
		}
		super.onCreate();

		Logger.log(this, "DontKillMeSrvc created");

		// Runs before running, the receiver and the toggler are set up, and has no case in the
		// switch, so it is only gated and broadcast.
		handleAction(this, 1000, null, null);

		running = true;
		stopRequested = false;
		screenReceiver = new ScreenStateRecv(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(screenReceiver, filter);

		handler = new SrvcHandler(this, (byte) 0);
		handleAction(this, 1003, null, null);
		toggler = new DontKillNotifier(handler);

		SrvcHooks.onCreate(this);
		// Now that toggler exists, AppMonitor can start if shouldKeepAlive holds and the screen is
		// on.
		updateState(this, false);

		// Resetting the dedup values lets the first events after a restart be broadcast.
		lastBrightness = -1;
		lastSentBrightness = Integer.MIN_VALUE;
		lastNetworkType = -1;
		lastNetworkConnected = -1;
		lastAction = 0;

		if (startForground)
			handler.postDelayed(new PostCreateTask(this), 1000 * 5);
	}

	@Override
	public void onDestroy() {
		Logger.logImportant(this, "DontKillMeSrvc destroyed");

		// Code 1001 passes the gate even when the app is disabled.
		handleAction(this, 1001, null, null);
		if (toggler != null) {
			// updateState(true) stops AppMonitor and resets AppRules before the toggler is
			// dropped.
			updateState(this, true);
			toggler = null;
		}
		if (handler != null) {
			// Drops the delayed PostCreateTask and any other pending messages.
			handler.removeCallbacksAndMessages(null);
		}
		SrvcHooks.onDestroy(this, true);
		if (phoneStateListener != null) {
			setPhoneStateListening(false);
			phoneStateListener = null;
		}
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}

		// Built directly rather than through handleAction, so this broadcast bypasses the enabled
		// gate.
		Intent broadcast = buildNotifyIntent(this, 1004, null, null);
		broadcast.putExtra("sba", stopRequested);
		Context context = this.getApplicationContext();
		try {
			context.sendBroadcast(broadcast);
		} catch (Throwable e) {
		}

		running = false;
		super.onDestroy();
	}

	private static SignalStrengthListener phoneStateListener = null;
	private static boolean phoneStateRegistered = false;

	static void registerPhoneState() {
		setPhoneStateListening(true);
	}

	static void unregisterPhoneState() {
		setPhoneStateListening(false);
	}

	/**
	 * Does nothing when the requested state matches the current one. The listener is created
	 * lazily and its last level reset before each listen call. The registered flag changes only if
	 * listen does not throw.
	 */
	private static void setPhoneStateListening(boolean bRegsiter) {
		if (bRegsiter == phoneStateRegistered) {
			new StringBuilder().append("m_bPhoneSateRegistered=")
					.append(phoneStateRegistered).append(", bRegsiter=")
					.append(bRegsiter).append(", ignored!");
			return;
		}
		if (phoneStateListener == null)
			phoneStateListener = new SignalStrengthListener((byte) 0);
		try {
			phoneStateListener.mLastLevel = Integer.MIN_VALUE;
			AppContext.getInstance().getTelephonyManager()
					.listen(phoneStateListener,
							bRegsiter ? PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
									: PhoneStateListener.LISTEN_NONE);
			phoneStateRegistered = bRegsiter;
		} catch (Exception e) {
		}
	}

	/**
	 * Only acts when the screen-off sound preference is on: true plays the lock sound and false
	 * plays the unlock sound.
	 */
	private static void setRadioEnabled(Context context, boolean enabled) {
		if (PrefWnd.isScreenOffSoundEnabled(context)) {
			if (enabled)
				SoundPlayer.playLockSound();
			else
				SoundPlayer.playUnlockSound();
		}
	}

	/**
	 * Requires the app to be enabled plus either screen filter 1 enabled or active app rules.
	 */
	private static boolean shouldKeepAlive(Context context) {
		return PrefWnd.isAppEnabled(context)
				&& (ScreenFilterPrefs.isEnabled(context, 1) || AppRules
						.getInstance(context).hasActiveRules());
	}

	static void refresh(Context context) {
		updateState(context, false);
	}

	/**
	 * Monitoring continues only when not forced off, shouldKeepAlive holds and the screen is on;
	 * stopping also resets AppRules.
	 */
	private static void updateState(Context context, boolean forceTurnOff) {
		final boolean keepAlive = !forceTurnOff
				&& shouldKeepAlive(context)
				&& DeviceStateHelper.isScreenOn();
		if (keepAlive) {
			if (!AppMonitor.isRunning() && toggler != null) {
				AppMonitor.start(context, toggler);
			}
		} else {
			if (AppMonitor.isRunning()) {
				AppMonitor.stop();
				AppRules.getInstance(context).reset();
			}
		}
	}

	/**
	 * Built lazily and cached; codes 1, 2 and 22 match the cases in handleAction and the actions
	 * registered in onCreate.
	 */
	public static ArrayMap getActionMap() {
		if (actionMap != null)
			return actionMap;
		final int initCapacity = 3;
		final ArrayMap map = new ArrayMap(initCapacity);
		map.put(Intent.ACTION_SCREEN_ON, 1);
		map.put(Intent.ACTION_SCREEN_OFF, 2);
		map.put(Intent.ACTION_BATTERY_CHANGED, 22);
		actionMap = map;
		return actionMap;
	}

}
