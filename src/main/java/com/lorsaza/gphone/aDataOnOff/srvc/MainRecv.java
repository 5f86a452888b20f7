/*
 * Routes system and app broadcasts to data, airplane, widget, alarm and history actions. onReceive
 * maps each known intent action to an internal code. Most screen, power, battery, network and
 * service events arrive wrapped in NOTIFY_ACTION and are unpacked into a numeric code for
 * dispatchNotify. That method logs the event, records battery and on/off history, and schedules
 * connect or disconnect alarms through AlarmRecv. Widget and status refreshes go through
 * updateState, which runs them at once or coalesces them into one delayed message on a shared
 * static Handler.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtBatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProvider2x1;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;
import com.lorsaza.gphone.aDataOnOff.widget41.battery.WidgetBatteryProvider;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

import java.util.ArrayList;

import unnamed.MotionMonitor;
import unnamed.UpdateHandler;
import unnamed.BatteryHistory;
import unnamed.Logger;
import unnamed.AlarmEntry;
import unnamed.ArrayMap;
import unnamed.CallMonitor;
import unnamed.AppStateTracker;
import unnamed.NotificationHelper;
import unnamed.ConnectivityToggles;
import unnamed.ScreenFilterController;
import unnamed.ScreenFilterPrefs;
import unnamed.BlackTopChecker;
import unnamed.BatteryAlarmScheduler;
import unnamed.OnOffHistory;
import unnamed.AutoOffController;
import unnamed.BatteryUtil;
import unnamed.PurchaseInfo;
import unnamed.ActivityNames;
import unnamed.ToggleState;
import unnamed.AppSignatures;
import unnamed.OrientationMonitor;
import unnamed.RemoteControl;
import unnamed.AppConfig;
import unnamed.MonitorCallback;
import unnamed.DeviceStateHelper;
import unnamed.NotyButtonHandler;
import unnamed.HashUtils;
import unnamed.VpnHelper;
import unnamed.UpsideDownLocker;
import unnamed.UpsideDownDetector;
import unnamed.LightMonitor;
import unnamed.StatusReceiverManager;
import unnamed.AppContext;
import unnamed.Strings;

public class MainRecv extends BroadcastReceiver {
	/**
	 * Maps action strings to the *_ACTION codes. It is built on the first onReceive call and
	 * reused after that; an action missing from the map is ignored.
	 */
	private static ArrayMap actionCodes = null;
	/**
	 * Shared log-line buffer. Every user calls setLength(0) before appending, so text from one
	 * message never leaks into the next.
	 */
	private static StringBuilder msgBuilder = new StringBuilder(64);
	private static final int NOTIFY_ACTION = 150;
	private static final int SIGNAL_PRIORITY_CHANGED_ACTION = 156;
	private static final int APP_CFG_UPDATED_ACTION = 151;
	private static final int SHUTDOWN_ACTION = 152;
	private static final int ENABLE_DATA_ACTION = 153;
	private static final int ENABLE_APP_ACTION = 154;
	private static final int DISABLE_APP_ACTION = 155;
	private static final int NOTY_BTN_PRESS_ACTION = 157;
	private static final int REMOTE_CONTROL_ACTION = 158;

	private static final int UPDATE_CONNECTION_MSG = 100;
	private static final int UPDATE_WIDGETS_MSG = 101;

	/**
	 * The single UpsideDownLocker that startMonitors hands to the detector. It is created once and
	 * reused on later starts.
	 */
	private static UpsideDownLocker listener = null;
	/**
	 * Created lazily by getHandler. Until then, updateWidgets and updateConnection skip removing
	 * messages because the handler is null.
	 */
	private static Handler handler = null;

	// internal
	public static final int NOTIFY_BROWSER_CREATED = 1000;
	public static final int NOTIFY_BROWSER_DESTROIED = 1001;
	public static final int NOTIFY_BG_PROCESS_CREATED = 2000;
	// intent action
	public static final String NOTIFY_ACTION2 = "com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction";

	public static final String SIGNAL_PRIORITY_CHANGED_ACTION2 = "com.lorsaza.gphone.aDataOnOff.srvc.SignalStrengthChangedAction";
	public static final String APP_CFG_UPDATED_ACTION2 = "com.lorsaza.gphone.aDataOnOff.pref.UpdatedAction";
	public static final String ENABLE_DATA_ACTION2 = "com.lorsaza.gphone.aDataOnOff.srvc.EnableDataAction";
	private static final String ENABLE_APP_ACTION2 = "com.lorsaza.gphone.aDataOnOff.EnableAppAction";
	private static final String DISABLE_APP_ACTION2 = "com.lorsaza.gphone.aDataOnOff.DisableAppAction";
	public static final String NOTY_BTN_PRESS_ACTION2 = "com.lorsaza.gphone.aDataOnOff.srvc.NotyBtnPressAction";
	public static final String REMOTE_CONTROL_ACTION2 = "com.lorsaza.gphone.aDataOnOff.RemoteControlAction";

	/**
	 * When curOn is true, schedules a disconnect; otherwise it clears any pending enable notice
	 * and schedules a connect. scheduledTime is 0, so both alarms are scheduled with no delay.
	 */
	public static void setDataEnabled(Context ctx, boolean curOn) {
		long scheduledTime = 0;

		if (curOn) {
			AlarmRecv.scheduleDisconnect(ctx, scheduledTime, null, true);
		} else {
			NotificationHelper.showEnableDataNotification(ctx, false, 0);

			/* delay enable */
			if (0 != scheduledTime) {
				Logger.log(ctx, String.format("delay to enable data, %ds",
						scheduledTime));
				NotificationHelper.showEnableDataNotification(ctx, true,
						System.currentTimeMillis() + scheduledTime);
			}

			AlarmRecv.scheduleConnect(ctx, scheduledTime, null);
		}
	}
	
	/**
	 * Re-runs the screen handling for the real current screen state, with the log line not marked
	 * as faked.
	 */
	public static void refreshDataState(Context context) {
		dispatchScreenEvent(context, DeviceStateHelper.isScreenOn(), false);
	}

	/**
	 * Injects a screen event for the given state; dispatchNotify adds "faked, " to that log line.
	 */
	public static void notifyScreenState(Context ctx, boolean curOn) {
		dispatchScreenEvent(ctx, curOn, true);
	}

	/**
	 * Converts the screen state to the dispatchNotify codes: 1 for on and 2 for off. Intent is
	 * null, so only cases that never read it can be reached this way.
	 */
	private static void dispatchScreenEvent(Context context, boolean curOn, boolean faked) {
		int code;
		if (curOn) {
			code = 1;
		} else {
			code = 2;
		}
		dispatchNotify(context, null, code, faked);
	}

	@Override
	public void onReceive(Context ctx, Intent i) {
		Resources res;
		String action;
		int code;
		boolean faked;
		Integer intVal;

		// Drops the broadcast when the context, its resources, the intent or its action is
		// missing.
		if (null == ctx) {
			return;
		}

		res = ctx.getResources();
		if (null == res || null == i) {
			return;
		}

		action = i.getAction();
		if (null == action) {
			return;
		}

		// Lazy one-time fill of the action table. Nine entries match the nine action codes
		// switched on below.
		if (null == actionCodes) {
			actionCodes = new ArrayMap(9);
			actionCodes.put(NOTIFY_ACTION2, NOTIFY_ACTION);
			actionCodes.put(SIGNAL_PRIORITY_CHANGED_ACTION2,
					SIGNAL_PRIORITY_CHANGED_ACTION);
			actionCodes.put(APP_CFG_UPDATED_ACTION2, APP_CFG_UPDATED_ACTION);
			actionCodes.put(NOTY_BTN_PRESS_ACTION2, NOTY_BTN_PRESS_ACTION);
			actionCodes.put(Intent.ACTION_SHUTDOWN, SHUTDOWN_ACTION);
			actionCodes.put(ENABLE_DATA_ACTION2, ENABLE_DATA_ACTION);
			actionCodes.put(ENABLE_APP_ACTION2, ENABLE_APP_ACTION);
			actionCodes.put(DISABLE_APP_ACTION2, DISABLE_APP_ACTION);
			actionCodes.put(REMOTE_CONTROL_ACTION2, REMOTE_CONTROL_ACTION);
		}

		intVal = (Integer) actionCodes.get(action);
		if (null == intVal) {
			return;
		}

		code = intVal;
		faked = false;

		switch (code) {
		case NOTIFY_ACTION:
			// The outer action only marks a wrapped event. The real event code is read from the
			// intent's extras and dispatched unchanged, for example 2 for screen off or 30 for
			// network changed.
			code = DontKillMeSrvc.getActionCode(i);
			faked = false;
			dispatchNotify(ctx, i, code, faked);
			break;
		case SIGNAL_PRIORITY_CHANGED_ACTION:
			// A missing "level" extra is logged as -1.
			int level = i.getIntExtra("level", -1);
			AppContext.getInstance().getSignalLog().addSignal(level, false);
			break;
		case APP_CFG_UPDATED_ACTION:
			updateState(ctx, false);
			break;
		case NOTY_BTN_PRESS_ACTION:
			NotyButtonHandler.handlePress(ctx, i);
			// Passing true refreshes the status notification and widgets right away, so the
			// pressed button shows its new state without the 900 ms delay.
			updateState(ctx, true);
			break;
		case SHUTDOWN_ACTION:
			// Before power-off, writes the network state and one final entry to the on/off and
			// battery histories plus a signal marker, so the logs show where the session ended.
			Logger.logImportant(ctx, "device shutdown");
			logNetworkState(ctx, null, false);

			float battery = BatteryUtil.getBatteryLevel();
			AppContext appContext = AppContext.getInstance();
			appContext.getOnOffHistory().addEntry(16, battery);
			appContext.getBatteryHistory().addEntry(8, battery);
			appContext.getSignalLog().addSignal(-1, true);
			break;
		case ENABLE_DATA_ACTION:
			Logger.log(ctx, "enable data manually");
			// A manual request connects with zero delay and records the new state straight away.
			AlarmRecv.scheduleConnect(ctx, 0, null);
			AppContext.getInstance().getOnOffHistory().recordState(ctx);
			break;
		case ENABLE_APP_ACTION:
			RemoteControl.handleAppSwitch(ctx, true, i);
			break;
		case DISABLE_APP_ACTION:
			RemoteControl.handleAppSwitch(ctx, false, i);
			break;
		case REMOTE_CONTROL_ACTION:
			Logger.log(ctx, "remote_control_action");
			// Unauthorized requests end after the log line, with no change and no result.
			if (false == RemoteControl.isAuthorized(ctx, i)) {
				break;
			}

			String cmd;
			boolean enabled;

			cmd = i.getStringExtra("cmd");
			if (TextUtils.isEmpty(cmd)) {
				Logger.log(ctx, "  cmd not specified!");
			} else if (cmd.equals("app")) {
				if (i.hasExtra("switch")) {
					enabled = i.getBooleanExtra("switch", false);
					Logger.log(ctx, "  cmd " + cmd + " " + (enabled ? "on" : "off"));
					// setAppEnabled returns false when the app is already in the requested state,
					// so only a log line is written.
					if (false == RemoteControl.setAppEnabled(ctx, enabled)) {
						Logger.log(ctx, "  cur is " + (enabled ? "enabled" : "disabled") + ", ignored!");
					}
				} else {
					enabled = PrefWnd.isAppEnabled(ctx);
					Bundle data = new Bundle();
					data.putString("cmd", cmd);
					data.putBoolean("val", enabled);
					// The Bundle carries "cmd" and "val" back to the sender. A result only reaches
					// a sender that used an ordered broadcast.
					setResult(Activity.RESULT_OK, null, data);
					Logger.log(ctx, "  cmd " + cmd + " return " + (enabled ? "enabled" : "disabled"));
				}
			} else if (cmd.equals("scf")) {
				if (i.hasExtra("switch")) {
					enabled = i.getBooleanExtra("switch", false);
					Logger.log(ctx, "  cmd " + cmd + " " + (enabled ? "on" : "off"));
					if (false == PrefWnd.isAppEnabled(ctx)) {
						Logger.log(ctx, "  app is disabled!");
					} else {
						boolean curEnabled = ScreenFilterPrefs.isEnabled(ctx, 1);
						if (curEnabled == enabled) {
							Logger.log(ctx, "  cur is " + (curEnabled ? "show" : "hide") + ", ignored!");
						} else {
							ScreenFilterPrefs.setEnabled(ctx, 1, enabled);
							ScreenFilterController.refresh(ctx);
						}
					}
				} else {
					enabled = ScreenFilterPrefs.isEnabled(ctx, 1);
					Bundle data = new Bundle();
					data.putString("cmd", cmd);
					data.putBoolean("val", enabled);
					setResult(Activity.RESULT_OK, null, data);
					Logger.log(ctx, "  cmd " + cmd + " return " + (enabled ? "show" : "hide"));
				}
			} else {
				Logger.log(ctx, "  unknown cmd [" + cmd + "]!");
			}
			break;
		}
	}

	/**
	 * Clears licensed first, so every early return leaves the app unlicensed. It then compares the
	 * app signature hash with a decoded expected value; a decode exception is swallowed and the
	 * default stays in place. If they match, a purchase counts only when its productId is
	 * "level1", its purchaseState is 0 and its purchaseTime is positive.
	 */
	public static void checkLicense(Context ctx) {
		AppConfig appCfg = AppConfig.getInstance();
		appCfg.licensed = false;

		String checkValue = ConnectivityToggles.getAppSignatureHash(ctx);
		String expected = "";
		try {
			expected = Strings.decode("");
		} catch (Exception e) {
		}
		if (null == checkValue || false == checkValue.equals(expected)) {
			return;
		}

		PurchaseInfo purchase = LicWnd.findPurchasedLicense(ctx);
		if (null != purchase
				&& (false == purchase.productId.equals("level1")
						|| 0 != purchase.purchaseState || purchase.purchaseTime <= 0)) {
			purchase = null;
		}

		appCfg.licensed = null != purchase;
	}

	/**
	 * Handles one event code, from a wrapped intent or from a direct call with a null intent.
	 * Codes not listed fall to the default branch, which logs "unknown notify: " with the number.
	 */
	private static void dispatchNotify(Context ctx, Intent i, int code, boolean faked) {
		String msg;
		long delay;
		float battery;
		String chargerType;
		long lastAsoTime;
		AppConfig appCfg = AppConfig.getInstance();
		AppContext appContext = AppContext.getInstance();
		OnOffHistory onOffHistory = appContext.getOnOffHistory();
		BatteryHistory batteryHistory = appContext.getBatteryHistory();

		switch (code) {
		case 2: // screen off
			battery = BatteryUtil.getBatteryLevel();

			msgBuilder.setLength(0);
			// The level is a fraction, so 0.853 is logged as "85.3%". The signal strength is
			// appended after it.
			msgBuilder.append("screen off, ").append(faked ? "faked, " : "")
					.append(String.format("%.1f%%", battery * 100));
			AlarmRecv.appendSignalStrength(msgBuilder);
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);

			NotificationHelper.showEnableDataNotification(ctx, false, 0);

			// enable airplane mode for night time
			if (PrefWnd.isAppEnabled(ctx) && PrefWnd.isAirplaneNightEnabled(ctx)) {
				if ((!ConnectivityToggles.isAirplaneModeOn()) && PrefWnd.isNightTimeNow(ctx)) {
					if (!AlarmRecv.isIdle(ctx)) {
						Logger.log(ctx, "don't enable airplane");
					} else if (CallMonitor.isInCall()) {
						Logger.log(ctx, "in call, not enable airplane");
					} else {
						Logger.log(ctx, "airplane on");
						ConnectivityToggles.setAirplaneMode(true, true);
					}
				}
			}

			// The preference is in seconds. For example, 30 becomes 30000 ms before the disconnect
			// alarm.
			delay = PrefWnd.getDelayToDisableData(ctx) * 1000L;
			AlarmRecv.scheduleDisconnect(ctx, delay, null, true);
			WidgetProvider2x1.cancelRepeatUpdate(ctx);

			onOffHistory.recordState(ctx);
			// Restarts the upside-down detector when it is running, so its monitoring starts fresh
			// after the screen goes off.
			restartPendingTask(appContext);
			break;
		case 1: // screen on
		case 3: // screen unlock
		case 50: // night mode stop
			// All three codes share this path. Only the log prefix differs by code.
			updateState(ctx, true);

			battery = BatteryUtil.getBatteryLevel();

			if (code == 1) {
				msg = "screen on, ";
			} else if (code == 3) {
				msg = "screen unlock, ";
			} else {
				msg = "night mode stop, ";
			}

			msgBuilder.setLength(0);
			msgBuilder.append(msg).append(faked ? "faked, " : "")
					.append(String.format("%.1f%%", battery * 100));
			AlarmRecv.appendSignalStrength(msgBuilder);
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);

			/* turn off airplane mode */
			if (PrefWnd.isAirplaneNightAutoOff(ctx) &&
				ConnectivityToggles.isAirplaneModeOn() && ToggleState.isAirplaneByApp(ctx)) {
				Logger.log(ctx, "airplane off");
				ConnectivityToggles.setAirplaneMode(false, true);
			}

			if (PrefWnd.isAppEnabled(ctx)) {
				delay = PrefWnd.getDelayToEnableData(ctx) * 1000L;
				// Any nonzero delay is dropped to 0 when waiting gains nothing. That happens when
				// data can't be managed, in VPN mode with no active VPN, in Wi-Fi mode with a
				// network connected or Wi-Fi on, or otherwise when a connection exists, mobile
				// data is on or auto-off is set to never. For example, a 5 s preference gives 5000
				// ms only if none of these hold.
				if (0 != delay) {
					if (!AlarmRecv.isDataManageable(ctx)) {
						delay = 0;
					} else if (PrefWnd.isUseVpn(ctx)) {
						if (!VpnHelper.isVpnActive()) {
							delay = 0;
						}
					} else if (PrefWnd.isManageWifi(ctx)) {
						if (ConnectivityToggles.isNetworkConnected()
								|| ConnectivityToggles.isWifiEnabled2()) {
							delay = 0;
						}
					} else if (ConnectivityToggles.isWifiOrMobileConnected()
							|| ConnectivityToggles.isMobileDataEnabled()
							|| ConnectivityToggles.isAutoOffNever()) {
						delay = 0;
					}
				}

				BlackTopChecker topChecker = BlackTopChecker.check(ctx);
				// While the foreground app matches the black list, no connect is scheduled at all,
				// not even a delayed one.
				if (topChecker.isTopBlack()) {
					Logger.log(ctx, String.format(
							"top is black: %s, don't enable data",
							topChecker.topAppName));
				} else {
					// A delay of 5000 ms shows a notification with the target time now + 5000 ms.
					// With a zero delay, the connect is scheduled at once and no notice is shown.
					if (0 != delay) {
						Logger.log(ctx, String.format(
								"delay to enable data, %ds", delay / 1000));
						NotificationHelper.showEnableDataNotification(
								ctx, true, System.currentTimeMillis() + delay);
					}
					AlarmRecv.scheduleConnect(ctx, delay, null);
				}
			}

			WidgetProvider2x1.scheduleRepeatUpdate(ctx);

			onOffHistory.recordState(ctx);

			startMonitors(ctx, appContext);
			break;
		case 4: // screen on but locked
			Logger.log(ctx, "screen on but locked");

			updateState(ctx, true);

			// Elapsed ms since the saved "last_aso_time". If the stored time was 1000 ms ago, the
			// 0 to 1799 ms window matches and the screen is locked again instead of the monitors
			// starting. A time in the future gives a negative value, which goes to the else
			// branch.
			lastAsoTime = ctx.getSharedPreferences("app_opts", Context.MODE_PRIVATE)
				.getLong("last_aso_time", 0);
			lastAsoTime = System.currentTimeMillis() - lastAsoTime;
			if (lastAsoTime >= 0 && lastAsoTime < 1800) {
				Logger.log(ctx, "has scr lock bug");
				ScreenLockDeviceAdminRecv2.lockScreen(ctx, true, true);
			} else {
				startMonitors(ctx, appContext);
			}
			break;
		case 20: // power connected
			battery = BatteryUtil.getBatteryLevel();

			// check sig change
			Signature sig = AppSignatures.getSignature(ctx);
			// When no signature is found or its hashCode differs from the fixed constant, the app
			// config is invalidated.
			if (null == sig
					|| -1105923880 != sig.hashCode()) {
				// invalidate app licence
				appCfg.invalidate();
			}

			// Charger type 0 is logged as "battery" and 2 as "usb"; any other value is logged as
			// "ac/wireless".
			switch (BatteryUtil.getChargerType()) {
			case 0:
				chargerType = "battery";
				break;
			case 2:
				chargerType = "usb";
				break;
			default:
				chargerType = "ac/wireless";
				break;
			}

			msgBuilder.setLength(0);
			msgBuilder.append("pwr conn, ").append(chargerType);
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);

			logNetworkState(ctx, null, false);

			batteryHistory.addEntry(1, battery);
			updateState(ctx, false);

			BatteryAlarmRecv.notifyLowBattery(ctx);
			break;
		case 21: // power disconnected
			battery = BatteryUtil.getBatteryLevel();
			msg = "pwr disconn";
			Logger.log(ctx, msg);

			logNetworkState(ctx, null, false);

			batteryHistory.addEntry(2, battery);

			// When the check is enabled and the signature hash differs from the fixed constant,
			// the app is marked unlicensed and tampered.
			if (ActivityNames.isCheckEnabled()) {
				if (-1105923880 != ActivityNames.getSignature(ctx).hashCode()) {
					appCfg.licensed = false;
					appCfg.tampered = true;
				}
			}

			updateState(ctx, false);
			refreshDataState(ctx);

			BatteryAlarmRecv.notifyFullBattery(ctx);
			break;
		case 22: // battery changed
			battery = BatteryUtil.getBatteryLevel();
			batteryHistory.addEntry(256, battery);
			BatteryAlarmScheduler scheduler = AppContext.getInstance().getBatteryAlarmScheduler();
			int curBatteryPercent = (int) (battery * 100);
			boolean batterySteady;
			long curElapsed = SystemClock.elapsedRealtime();
			
			// balancePercent of -1 means no earlier reading. The first event uses the current
			// percent as both old and new. Later events shift the previous reading and time into
			// batteryLevel and lastCheckTime before storing the new ones.
			if (scheduler.balancePercent == -1L) {
				batterySteady = true;
				scheduler.batteryLevel = curBatteryPercent;
				scheduler.lastCheckTime = curElapsed;
			} else {
				scheduler.batteryLevel = scheduler.balancePercent;
				scheduler.lastCheckTime = scheduler.lastFiredTime;
				batterySteady = false;
			}
			scheduler.balancePercent = curBatteryPercent;
			scheduler.lastFiredTime = curElapsed;
			
			// Alarms are checked only on the first reading or when the whole percent changed.
			// direction = old - new, so a positive value means the level fell. On the first
			// reading it is zero and is replaced by -1 when charging or 1 otherwise.
			if (batterySteady || scheduler.balancePercent != scheduler.batteryLevel) {
				int old_ = scheduler.batteryLevel;
				int new_ = scheduler.balancePercent;
				int direction = old_ - new_;
				if (direction == 0) {
					if (BatteryUtil.isCharging()) {
						direction = -1;
					} else {
						direction = 1;
					}
				}
				
				ArrayList<AlarmEntry> matchedArray = new ArrayList<AlarmEntry>();
				for (AlarmEntry e : (Iterable<AlarmEntry>) scheduler.alarmQueue) {
					if (e == null) {
						continue;
					}
					
					// Rising level: entries with exact false fire once new reaches their priority,
					// for example old 50, new 52, priority 51. A triggerTime of 0 skips the
					// "priority > old" test.
					if (direction < 0) {
						if (!e.exact) {
							if (e.priority <= new_ && (e.triggerTime == 0 || e.priority > old_)) {
								matchedArray.add(e);
							}
						}
					} else if (direction > 0) {
						// Falling level: entries with exact true fire once new drops to their
						// priority, for example old 30, new 28, priority 29. A triggerTime of 0
						// skips the "priority < old" test.
						if (e.exact) {
							if (e.priority >= new_ && (e.triggerTime == 0 || e.priority < old_)) {
								matchedArray.add(e);
							}
						}
					}
				}
				
				// Matches are collected first and fired after the loop, so changes fire makes to
				// alarmQueue don't touch the queue while it is being iterated.
				for (AlarmEntry e : matchedArray) {
					scheduler.fire(ctx, e);
				}
				matchedArray.clear();
			}

			// The temperature is passed as an int scaled by 100, so 36.5 becomes 3650.
			appContext.getTemperatureAlarm().onTemperatureChanged(ctx, (int) (BatteryUtil.getTemperature() * 100));

			updateState(ctx, false);
			break;
		case 23: // temperature changed
			appContext.getTemperatureAlarm().onTemperatureChanged(ctx, (int) (BatteryUtil.getTemperature() * 100));
			updateState(ctx, false);
			break;
		case 10: // boot completed
			msg = "boot completed";
			Logger.log(ctx, msg);

			battery = BatteryUtil.getBatteryLevel();
			onOffHistory.addEntry(8, battery);
			batteryHistory.addEntry(4, battery);

			// If before boot the app had switched off data, Wi-Fi, WiMAX or auto-sync, they are
			// restored with an immediate connect. The network state is logged only when nothing
			// was restored.
			boolean hasCtrl = false;
			if (ToggleState.isDataByApp(ctx)
					|| ToggleState.isWifiByApp(ctx)
					|| ToggleState.isWimaxByApp(ctx)) {
				msg = "conn was disabled before shutdown";
				Logger.log(ctx, msg);
				AlarmRecv.scheduleConnect(ctx, 0, null);
				hasCtrl = true;
			} else if (ToggleState.isAutoSyncByApp(ctx)) {
				msg = "auto-sync was disabled before shutdown";
				Logger.log(ctx, msg);
				AlarmRecv.scheduleConnect(ctx, 0, null);
				hasCtrl = true;
			}
			if (!hasCtrl) {
				logNetworkState(ctx, null, false);
			}

			if (ActivityNames.isCheckEnabled()) {
				// Same style of tamper check as at power disconnect. Here it hashes the tracked
				// app signature with HashUtils and compares the result with its own constant.
				int sigHashCode = HashUtils.hash(AppStateTracker.getInstance().getAppSignature(ctx)).hashCode();
				if (559284713 != sigHashCode) {
					appCfg.licensed = false;
					appCfg.tampered = true;
				}
			}

			DeviceStateHelper.disablePowerSaving(ctx);
			break;
		case 30: // network changed
			updateState(ctx, false);
			// The network info comes from the wrapped intent's payload when present. The true flag
			// makes logNetworkState write the line, which the other callers skip.
			logNetworkState(ctx, DontKillMeSrvc.getPayload(i), true);
			AlarmRecv.resumeWaitingConnection(ctx);
			break;
		case 31: // airplane mode changed
			if (ConnectivityToggles.isAirplaneModeOn()) {
				msg = "airplane enabled";
				Logger.log(ctx, msg);
			} else {
				msg = "airplane disabled";
				Logger.log(ctx, msg);

				// When airplane mode is turned off, the connect is retried after 15 s.
				delay = 15000;
				AlarmRecv.scheduleConnect(ctx, delay, null);
			}

			updateState(ctx, false);
			break;
		case 32: // background data setting changed
			msgBuilder.setLength(0);
			msgBuilder.append("bg data ").append(ConnectivityToggles.isBackgroundDataEnabled() ? "on" : "off");
			msgBuilder.append(", active network ").append(ConnectivityToggles.isNetworkConnected() ? "yes" : "no");
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);
			break;
		case 33: // vpn start
		case 34: // vpn stop
			updateState(ctx, false);

			boolean vpnStarted = code == 33;
			battery = BatteryUtil.getBatteryLevel();

			msgBuilder.setLength(0);
			msgBuilder.append("vpn ").append(vpnStarted ? "start" : "stop").append(", ")
					.append(String.format("%.1f%%", battery * 100));
			AlarmRecv.appendSignalStrength(msgBuilder);
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);

			AppContext.getInstance().getOnOffHistory().recordState(ctx);
			AlarmRecv.resumeWaitingConnection(ctx);
			break;
		case 40: // app replaced
			try {
				msg = "app replaced-v" + AppContext.getInstance().versionName;
				Logger.logImportant(ctx, msg);
			} catch (Throwable e) {
			}
			NotificationHelper.showUpdateNotification(ctx);
			break;
		case NOTIFY_BROWSER_CREATED:
			// Refreshes the status receivers, then sets up night mode and every battery and
			// temperature alarm again.
			StatusReceiverManager.getInstance().updateReceivers(ctx);
			AlarmRecv.scheduleNightMode(ctx, false, false);
			BatteryAlarmRecv.scheduleFullBatteryAlarm(ctx);
			BatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			TemperatureAlarmRecv.scheduleHighTemperatureAlarm(ctx);
			TemperatureAlarmRecv.scheduleLowTemperatureAlarm(ctx);
			break;
		case NOTIFY_BROWSER_DESTROIED:
			// Same alarm setup as on creation except the first night mode flag is true. A -1
			// signal entry marks the gap in the signal log.
			AlarmRecv.scheduleNightMode(ctx, true, false);
			BatteryAlarmRecv.scheduleFullBatteryAlarm(ctx);
			BatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			TemperatureAlarmRecv.scheduleHighTemperatureAlarm(ctx);
			TemperatureAlarmRecv.scheduleLowTemperatureAlarm(ctx);

			appContext.getSignalLog().addSignal(-1, false);
			break;
		case 1002:
			// Stops the service, restarts it 100 ms later and schedules all alarms again.
			if (PrefWnd.isSystemServiceLogEnabled(ctx)) {
				DontKillMeRecv.stopSignalLog(ctx);
			}
			DontKillMeRecv.stopService(ctx);

			AlarmRecv.scheduleStartSService(ctx, 100);
			AlarmRecv.scheduleNightMode(ctx, false, false);
			BatteryAlarmRecv.scheduleFullBatteryAlarm(ctx);
			BatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
			TemperatureAlarmRecv.scheduleHighTemperatureAlarm(ctx);
			TemperatureAlarmRecv.scheduleLowTemperatureAlarm(ctx);
			break;
		case 1003: // s-service created
			Logger.log(ctx, "s-service created");
			refreshDataState(ctx);
			break;
		case MainRecv.NOTIFY_BG_PROCESS_CREATED:
			Logger.log(ctx, "bg process created");
			if (PrefWnd.isAppEnabled(ctx)) {
				// Re-applies the saved enabled state in a newly started process. When the app is
				// disabled, it is re-applied only if status is shown while disabled.
				PrefWnd.setAppEnabled(ctx, true, false);
			} else if (PrefWnd.isShowStatusWhenDisabled(ctx)) {
				PrefWnd.setAppEnabled(ctx, false, false);
			} else {
				Logger.log(ctx, "app disabled");
			}
			break;
		case 1004: // s-service destroyed
			Logger.log(ctx, "s-service destroied");
			NotificationHelper.cancelStatusNotification(ctx);
			// Here the intent is read, so the code has to come from a wrapped intent. The service
			// is restarted after 30 s unless the "sba" extra is true.
			if (!i.getBooleanExtra("sba", false)) {
				AlarmRecv.scheduleStartSService(ctx, 30000);
			}
			break;
		default:
			msgBuilder.setLength(0);
			msgBuilder.append("unknown notify: ").append(code);
			msg = msgBuilder.toString();
			Logger.log(ctx, msg);
			break;
		}
	}

	/**
	 * Called after screen off. It restarts the detector only if it is already running and never
	 * starts it.
	 */
	public static void restartPendingTask(AppContext appContext) {
		UpsideDownDetector udd = appContext.getUpsideDownDetector();
		if (udd.enabled) {
			udd.restart();
		}
	}

	/**
	 * Starts sensor-based auto screen off only when the screen is on, device admin is active, the
	 * option is on and the detector is not running yet. The enabled flag makes repeated calls
	 * no-ops until the detector is stopped.
	 */
	public static void startMonitors(Context ctx, AppContext appContext) {
		if (false == DeviceStateHelper.isScreenOn()) {
			return;
		}

		if (!ScreenLockDeviceAdminRecv2.isAdminActive2(ctx)) {
			return;
		}

		if (!PrefWnd.isAutoScreenOffEnabled(ctx)) {
			return;
		}

		UpsideDownDetector udd = appContext.getUpsideDownDetector();

		if (udd.enabled) {
			return;
		}

		if (null == listener) {
			listener = new UpsideDownLocker((byte) 0);
		}
		UpsideDownLocker locker = listener;

		if (!UpsideDownDetector.isSupported(ctx) || udd.enabled) {
			return;
		}

		// The application context is stored, not the broadcast's context, because the detector
		// outlives this call.
		udd.context = ctx.getApplicationContext();
		udd.listener = locker;
		udd.enabled = true;

		// create the sensor monitors that are missing
		if (null == udd.sensorListener) {
			udd.sensorListener = new AutoOffController(udd);
		}
		// The light and orientation monitors are created only when their preferences are set. The
		// sensor listener and motion monitor are always created if missing.
		if (null == udd.lightMonitor && PrefWnd.isAutoScreenOffSensor(ctx)) {
			udd.lightMonitor = new LightMonitor(udd);
		}
		if (null == udd.orientationMonitor && PrefWnd.isAutoScreenOffLandscape(ctx)) {
			udd.orientationMonitor = new OrientationMonitor(udd, udd.context);
		}
		if (null == udd.motionMonitor) {
			udd.motionMonitor = new MotionMonitor(udd.context, new MonitorCallback(udd));
		}

		// start the monitors
		MotionMonitor motionMonitor = udd.motionMonitor;
		// The registered flags keep a listener from being registered twice when monitors already
		// exist from an earlier start.
		if (null != motionMonitor.listener && !motionMonitor.registered) {
			motionMonitor.listener.register();
			motionMonitor.registered = true;
		}
		if (null != udd.lightMonitor) {
			LightMonitor lightMonitor = udd.lightMonitor;
			if (null != lightMonitor.listener && !lightMonitor.registered) {
				lightMonitor.listener.register();
				lightMonitor.registered = true;
			}
		}
		if (null != udd.orientationMonitor) {
			// Resetting to -1 clears the last orientation from any earlier run before the
			// orientation monitor is enabled again.
			udd.lastOrientation = -1;
			udd.orientationMonitor.enable();
		}
	}

	/**
	 * When checkApi is true, the connection and widget refresh runs now; when false, each is
	 * deferred by 900 ms.
	 */
	public static void updateState(Context ctx, boolean checkApi) {
		updateConnection(ctx, checkApi);
		updateWidgets(ctx, checkApi);
	}

	private static Handler getHandler() {
		if (null == handler) {
			handler = new UpdateHandler();
		}
		return handler;
	}

	/**
	 * Any pending widget update is removed first, so repeated calls within 900 ms collapse into
	 * one. With the screen off it returns after the removal, which cancels the pending update.
	 */
	public static void updateWidgets(Context ctx, boolean checkApi) {
		boolean screenOn;

		if (null != handler) {
			handler.removeMessages(UPDATE_WIDGETS_MSG);
		}

		screenOn = DeviceStateHelper.isScreenOn();
		if (!screenOn) {
			return;
		}

		if (checkApi) {
			WidgetProvider2x1.requestUpdateAll(ctx);
			WidgetQuickButtonsProvider.sendUpdateBroadcast(ctx);
			WidgetBatteryProvider.sendUpdateBroadcast(ctx);

			if (PrefWnd.isAppStopNotyEnabled(ctx)) {
				boolean stopped;

				// The stopped notice is shown only while the app is enabled and the status panel
				// reports it stopped; otherwise it is cleared.
				if (PrefWnd.isAppEnabled(ctx) && RunStatusPanelFrg.isStopped(ctx)) {
					stopped = true;
				} else {
					stopped = false;
				}

				NotificationHelper.showStoppedNotification(ctx, stopped);
			}
		} else {
			handler = getHandler();
			handler.sendEmptyMessageDelayed(UPDATE_WIDGETS_MSG, 900);
		}
	}

	/**
	 * Same coalescing as updateWidgets, using UPDATE_CONNECTION_MSG. The immediate path refreshes
	 * the status notification and tells DataProvider that the battery state changed.
	 */
	public static void updateConnection(Context ctx, boolean checkApi) {
		boolean screenOn;

		if (null != handler) {
			handler.removeMessages(UPDATE_CONNECTION_MSG);
		}

		screenOn = DeviceStateHelper.isScreenOn();
		if (!screenOn) {
			return;
		}

		if (checkApi) {
			NotificationHelper.refreshStatusNotification(ctx);

			DataProvider.notifyBatteryStateChanged(ctx);
		} else {
			handler = getHandler();
			handler.sendEmptyMessageDelayed(UPDATE_CONNECTION_MSG, 900);
		}
	}

	/**
	 * Prefers the NetworkInfo in the given bundle under "networkInfo" and falls back to the active
	 * network. The line is written only when logActiveNetwork is true, for example "WIFI
	 * CONNECTED, vpn, 85.3%" plus the signal. The on/off state is recorded in every case.
	 */
	private static void logNetworkState(Context ctx, Bundle state, boolean logActiveNetwork) {
		NetworkInfo netInfo = null;

		if (null != state) {
			netInfo = state.getParcelable("networkInfo");
		}
		if (null == netInfo) {
			netInfo = ConnectivityToggles.getActiveNetworkInfo2();
		}

		boolean hasVpn;
		float battery;

		battery = BatteryUtil.getBatteryLevel();
		if (logActiveNetwork) {
			hasVpn = VpnHelper.isVpnActive();
			if (null == netInfo) {
				msgBuilder.setLength(0);
				msgBuilder.append("no active network");
				if (hasVpn) {
					msgBuilder.append(", vpn");
				}
				msgBuilder.append(", ").append(String.format("%.1f%%", battery * 100));
				AlarmRecv.appendSignalStrength(msgBuilder);
				String msg = msgBuilder.toString();
				Logger.log(ctx, msg);
			} else {
				String type = netInfo.getTypeName();
				String stateDesc = netInfo.getState().name();

				msgBuilder.setLength(0);
				msgBuilder.append(type).append(' ').append(stateDesc);
				if (hasVpn) {
					msgBuilder.append(", vpn");
				}
				msgBuilder.append(", ").append(String.format("%.1f%%", battery * 100));
				AlarmRecv.appendSignalStrength(msgBuilder);
				String msg = msgBuilder.toString();
				Logger.log(ctx, msg);
			}
		}
		
		AppContext.getInstance().getOnOffHistory().recordState(ctx);
	}
}
