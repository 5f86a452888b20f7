/*
 * Hosts the app's settings screen and gives the rest of the app static, typed access to the
 * preferences that screen edits. The activity seeds two root and wake-lock keys on first start,
 * then hands page building to a PrefPageController. It routes activity results for device admin,
 * VPN and invites, and sends all other results to that controller. The static helpers read the
 * controller's default preference file through getPrefs. setAppEnabled turns the service,
 * receivers, radios and alarms on or off. The night-mode helpers build a weekly schedule, locate
 * the window that applies now, and turn it into absolute times for alarms and labels. Switch
 * intervals and data delays are cached in static fields, so pref-change code must update them
 * through their setters.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import android.support.v7.app.AlertDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSysRecv;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtBatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.AlarmRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.BatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.TemperatureAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProvider2x1;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppInviteHelper;
import unnamed.PrefPage;
import unnamed.BatteryHistory;
import unnamed.Logger;
import unnamed.TextUtil;
import unnamed.CustomTabsLauncher;
import unnamed.NotificationHelper;
import unnamed.ConnectivityToggles;
import unnamed.ConnectionHelper;
import unnamed.Analytics;
import unnamed.ScheduleHelper;
import unnamed.PrefListener;
import unnamed.ListItem;
import unnamed.PrefUtil;
import unnamed.ActivityChecks;
import unnamed.ListenerRegistry;
import unnamed.BuyProClickListener;
import unnamed.BatteryUtil;
import unnamed.GrantWssCallback;
import unnamed.ToggleState;
import unnamed.AddOnManager;
import unnamed.PrefPageController;
import unnamed.AppConfig;
import unnamed.UsageAccessHelper;
import unnamed.DeviceStateHelper;
import unnamed.DialogResultListener;
import unnamed.ListAdapterState;
import unnamed.Editors;
import unnamed.DeviceInfo2;
import unnamed.ActionIcons;
import unnamed.WssChecker;
import unnamed.VpnHelper;
import unnamed.ServiceStarterReceiver;
import unnamed.RootChecker;
import unnamed.AppContext;
import unnamed.PrefHelperProvider;
import unnamed.Strings;

/**
 * The lint suppression covers editors that are committed through Editors.commit or
 * PrefUtil.commitEditor instead of a direct commit() call in the same method. The class is both
 * the settings activity and a static preference facade used without an instance.
 */
@SuppressLint("CommitPrefEdits")
public class PrefWnd 
	extends ActivityChecks 
	implements PrefListener, DialogResultListener, PrefHelperProvider
{
	/**
	 * Request codes are checked in onActivityResult before the controller's fallback branch. A
	 * controller request that reused 3, 4 or 5 would be caught here and never reach
	 * prefHelper.handleActivityResult.
	 */
	public final static int REQUEST_DEVICE_ADMIN = 3;
	public final static int REQUEST_VPN = 4;
	public final static int REQUEST_INVITE_FRIENDS = 5;

	/**
	 * getScreenPath returns this path. setSettingsPath replaces it on a given instance.
	 */
	private String mSettingsPath = "/Settings";
	/**
	 * applyAdSettings passes this path to showAd. It can be changed with setAdSettingsPath.
	 */
	private String mAdSettingsPath = "/Ad/Settings";

	/**
	 * Built from the fully qualified class name, so the suffix is tied to this class's package and
	 * name.
	 */
	public static final String SSP_FILE_SUFFIX = PrefWnd.class.getName() + ".ssp";

	/**
	 * isAlwaysEnabled returns this constant.
	 */
	private static final boolean ENABLED_WHEN_DISABLED_NOTI = true;

	/**
	 * The controller is created with the field, before onCreate. It is only initialized in
	 * onCreate, after the root_access and wake_lock keys have been seeded.
	 */
	private PrefPageController prefHelper = new PrefPageController(this);

	@Override
	public final PrefPage getPrefHelper() {
		return prefHelper;
	}

	@Override
	public final String getScreenPath() {
		return mSettingsPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref_wnd);
		setToolbar(R.id.toolbar_top);

		SharedPreferences prefs = PrefPageController.getDefaultPrefs(this);
		SharedPreferences.Editor edit = null;
		// root_access is written only when absent. It becomes true only on a rooted API 16+ device
		// where the WSS permission is already granted; otherwise it is false.
		String NAME = "root_access";
		if (!prefs.contains(NAME)) {
			edit = prefs.edit();
			if (isRootAvailable()) {
				edit.putBoolean(NAME, WssChecker.hasWssPermission(this));
			} else {
				edit.putBoolean(NAME, false);
			}
		}
		// The same editor is reused, so both seeded keys go into a single commit. wake_lock takes
		// its API-level default from isWakeLockDefaultOn.
		NAME = "wake_lock";
		if (!prefs.contains(NAME)) {
			if (null == edit) {
				edit = prefs.edit();
			}
			edit.putBoolean(NAME, isWakeLockDefaultOn());
		}
		// edit stays null when both keys already existed, so later launches write nothing.
		if (null != edit) {
			Editors.commit(edit);
		}

		prefHelper.initialize();

		// Pairs with removeListener in onDestroy, so the registry stops holding this activity once
		// it is destroyed.
		ListenerRegistry.getInstance().addListener(this, this);
	}

	@Override
	public final void onAdsRefresh() {
	}

	@Override
	public final void onPrefChanged(boolean pref) {
		// Only a true change is broadcast to the registry's listeners. False is dropped.
		if (pref) {
			ListenerRegistry.getInstance().notifyListeners(this, true);
		}
	}

	@Override
	protected void onDestroy() {
		ListenerRegistry.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The controller records whether the device admin was accepted. Any result other than
		// RESULT_OK, including a cancel, disables the admin component again.
		if (REQUEST_DEVICE_ADMIN == requestCode) {
			if (null != prefHelper) {
				PrefPageController.setScreenLockInstalled(prefHelper, Activity.RESULT_OK == resultCode);
			}
			if (Activity.RESULT_OK != resultCode) {
				// installation failed or is cancelled
				ScreenLockDeviceAdminRecv2.disableAdminComponent(this);
			}
		} else if (requestCode == REQUEST_VPN) {
			if (Activity.RESULT_OK != resultCode) {
				Logger.log(this, "user cancel VPN request");
			}

			// The VPN answer is stored as use_vpn: RESULT_OK gives true, anything else gives
			// false. The VPN prefs are refreshed afterwards so the page shows the stored value.
			boolean enabled = Activity.RESULT_OK == resultCode ? true : false;
			setUseVpn(this, enabled);
			PrefPageController.refreshVpnPrefs(prefHelper);
		} else if (requestCode == REQUEST_INVITE_FRIENDS) {
			AppInviteHelper.handleInviteResult(this, resultCode, data);
		} else if (null != prefHelper) {
			prefHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onDialogResult(String perm) {
		// Only the usage-permission dialog result opens a screen. Every other value is ignored.
		if ("no_usage_permission".equals(perm)) {
			UsageAccessHelper.openUsageAccessSettings(this);
		}
	}

	// ////////////////////////////////////////////////////////////////////////
	// Helper
	// ////////////////////////////////////////////////////////////////////////
	public static String setSettingsPath(PrefWnd prefWnd, String path) {
		// Returns the path it was given, so the call can be used inline as an expression.
		prefWnd.mSettingsPath = path;
		return path;
	}

	public static String setAdSettingsPath(PrefWnd prefWnd, String path) {
		prefWnd.mAdSettingsPath = path;
		return path;
	}

	public static void applyAdSettings(PrefWnd prefWnd) {
		// Uses the current mAdSettingsPath, which is "/Ad/Settings" unless setAdSettingsPath
		// changed it.
		prefWnd.showAd(prefWnd.mAdSettingsPath);
	}

	public static boolean canUseRootAccess() {
		// Same test as isRootAvailable: the device is rooted and runs API 16 or higher.
		return isRootAvailable();
	}

	public static SharedPreferences getPrefs(Context context) {
		// Every getter below goes through this method, so all keys live in the controller's
		// default preference file.
		return PrefPageController.getDefaultPrefs(context);
	}

	/**
	 * Writes the defaults of R.xml.settings into the preferences once, so that the service, which
	 * may start before this screen was ever opened, reads the same values the screen shows.
	 */
	public static void ensureDefaults() {
		// With readAgain false, the platform returns early once these defaults have been applied,
		// so later calls do not rewrite anything.
		PreferenceManager.setDefaultValues(AppContext.getInstance(), R.xml.settings, false);
	}

	public static boolean isAppEnabled(Context context) {
		// A key that was never written counts as enabled.
		return getPrefs(context).getBoolean("app_enabled", true);
	}

	/**
	 * The flag is committed before any side effect runs. getNightModeNextAlarm, which is gated on
	 * isAppEnabled, therefore sees the new state if it is used during the steps below. manual only
	 * changes the log text and whether a battery history entry is added.
	 */
	public static void setAppEnabled(Context context, boolean enabled, boolean manual) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("app_enabled", enabled);
		PrefUtil.commitEditor(edit);

		// The battery level is read once. It is used only for the history entry written on a
		// manual change.
		BatteryHistory batteryHistory = AppContext.getInstance().getBatteryHistory();
		float batteryLevel = BatteryUtil.getBatteryLevel();
		if (manual) {
			Logger.log(context, enabled ? "app enabled, manually" : "app disabled, manually");
		} else {
			Logger.log(context, enabled ? "app enabled" : "app disabled");
		}

		boolean showStatus = isShowStatusWhenDisabled(context);
		// The system receivers stay enabled when the app is on, or when the status should still
		// show while disabled. They are turned off only at the end of the disabled branch, and
		// only when showStatus is false.
		if (enabled || showStatus) {
			DontKillMeSysRecv.setReceiverEnabled(context, true);
			ServiceStarterReceiver.setEnabled(context, true);
			Logger.log(context, "sys_recv enabled");
		}
		if (enabled) {
			if (manual) {
				// 16: service enabled entry
				batteryHistory.addEntry(16, batteryLevel);
			}
			// Inside the night window with airplane-at-night allowed, airplane mode is switched
			// on. Otherwise airplane mode is switched off only if ToggleState says the app turned
			// it on, so a mode the user set is left alone.
			if (isNightTimeNow(context) && isAirplaneNightEnabled(context)) {
				Logger.log(context, "airplane on");
				ConnectivityToggles.setAirplaneMode(true, true);
			} else if (ConnectivityToggles.isAirplaneModeOn() && ToggleState.isAirplaneByApp(context)) {
				Logger.log(context, "airplane off");
				ConnectivityToggles.setAirplaneMode(false, true);
			}

			// Widget repeat updates are scheduled only while the screen is off.
			DontKillMeRecv.startService(context);
			if (!DeviceStateHelper.isScreenOn()) {
				WidgetProvider2x1.scheduleRepeatUpdate(context);
			}
			DeviceStateHelper.disablePowerSaving(context);
			ConnectionHelper.stopConnectionMonitor(context);
			// The enabled flag of the schedule that applySchedule returns decides what background
			// request is sent.
			DontKillMeRecv.sendBackgroundAppRequest(context, ScheduleHelper.applySchedule(context).enabled);

			// The signal log runs only when the log_ss preference is set.
			if (isSystemServiceLogEnabled(context)) {
				DontKillMeRecv.startSignalLog(context);
			}
		} else {
			// The disabled branch undoes what the app changed. Each radio is restored only when
			// its current state differs and ToggleState records that the app made the change.
			if (manual) {
				// 32: service disabled entry
				batteryHistory.addEntry(32, batteryLevel);
			}

			// An active VPN is shut down before any radio is restored.
			if (VpnHelper.isVpnActive()) {
				VpnHelper.disableVpn(context);
			}

			if (ConnectivityToggles.isAirplaneModeOn() && ToggleState.isAirplaneByApp(context)) {
				Logger.log(context, "airplane off, restored");
				ConnectivityToggles.setAirplaneMode(false, true);
			}
			// The by-app flag is cleared whether or not a restore happened, so the next enable
			// starts from a clean record. The same applies to Wi-Fi, data and auto-sync below.
			ToggleState.setAirplaneByApp(context, false);

			if (!ConnectivityToggles.isWifiEnabled2() && ToggleState.isWifiByApp(context)) {
				// ok only changes the log text. The by-app flag is cleared even when restoring
				// fails.
				boolean ok = ConnectivityToggles.setWifiEnabled2(true, true);
				Logger.log(context, "wifi enabled, restored" + ((ok) ? "" : ", failure"));
			}
			ToggleState.setWifiByApp(context, false);

			// Both the power-profile restore and the clearing of its flag happen only when
			// isAutoOffWhenPlugged holds. Otherwise the wimax flag is left as it was.
			if (ConnectivityToggles.isAutoOffWhenPlugged()) {
				if (!ConnectivityToggles.isAutoOffNever()
						&& ToggleState.isWimaxByApp(context)) {
					boolean ok = ConnectivityToggles.setPowerProfile(true);
					Logger.log(context, "wimax enabled, restored"
							+ ((ok) ? "" : ", failure"));
				}
				ToggleState.setWimaxByApp(context, false);
			}

			// Mobile data is switched back on only if it is off now and the app turned it off. The
			// result only changes the log line.
			if (!ConnectivityToggles.isMobileDataEnabledSafely()
					&& ToggleState.isDataByApp(context)) {
				boolean ok = ConnectivityToggles.setMobileData(true, true);
				Logger.log(context, "data enabled, restored"
						+ ((ok) ? "" : ", failure"));
			}
			ToggleState.setDataByApp(context, false);

			// Auto-sync is restored in the same way. No success flag is logged for it.
			if (!ConnectivityToggles.isAutoSyncEnabled()
					&& ToggleState.isAutoSyncByApp(context)) {
				ConnectivityToggles.setAutoSync(true, true);
				Logger.log(context, "auto-sync enabled, restored");
			}
			ToggleState.setAutoSyncByApp(context, false);

			AlarmRecv.resetAlarms(context);

			// With showStatus, the service, widget updates and signal log keep running as in the
			// enabled branch. Without it, the signal log is stopped before the service, and the
			// widget's repeat update is cancelled.
			if (showStatus) {
				DontKillMeRecv.startService(context);
				if (!DeviceStateHelper.isScreenOn()) {
					WidgetProvider2x1.scheduleRepeatUpdate(context);
				}
				if (isSystemServiceLogEnabled(context)) {
					DontKillMeRecv.startSignalLog(context);
				}
			} else {
				if (isSystemServiceLogEnabled(context)) {
					DontKillMeRecv.stopSignalLog(context);
				}
				DontKillMeRecv.stopService(context);
				WidgetProvider2x1.cancelRepeatUpdate(context);
			}
			// The connection monitor is reapplied. The schedule is applied once and then
			// cancelled.
			ConnectionHelper.applyConnectionMonitor(context, true);
			ScheduleHelper.applySchedule(context);
			ScheduleHelper.cancelSchedule(context);

			// The receivers are disabled last, after every service and alarm change above.
			if (!showStatus) {
				DontKillMeSysRecv.setReceiverEnabled(context, false);
				ServiceStarterReceiver.setEnabled(context, false);
				Logger.log(context, "sys_recv disabled");
			}
		}

		// Both branches end here. Night mode, state, battery and temperature alarms are all
		// rescheduled from the prefs as they stand after the flag change.
		AlarmRecv.scheduleNightMode(context, false, false);
		MainRecv.updateState(context, false);
		BatteryAlarmRecv.scheduleFullBatteryAlarm(context);
		BatteryAlarmRecv.scheduleLowBatteryAlarm(context);
		SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(context);
		TemperatureAlarmRecv.scheduleHighTemperatureAlarm(context);
		TemperatureAlarmRecv.scheduleLowTemperatureAlarm(context);
	}

	public static boolean isAlwaysEnabled() {
		return ENABLED_WHEN_DISABLED_NOTI;
	}

	public static boolean isShowStatusWhenDisabled(Context context) {
		return getPrefs(context).getBoolean("show_status_when_disabled", true);
	}

	public static String getNotiIconTheme(Context context) {
		// The icon theme is stored as a string. It is a flattened ComponentName for an add-on
		// theme, or some other value such as the default "wnum".
		return getPrefs(context).getString("noti_icon_theme", "wnum");
	}

	/**
	 * Refreshes the old add-on only when a non-empty old theme is replaced. Clearing the theme
	 * refreshes the old component and waits (needWait true). Switching to a theme in a different
	 * package refreshes it without waiting. The new value is then stored, the icon theme id
	 * updated and the connection state redrawn. The method always returns true.
	 */
	public static boolean setNotiIconTheme(Context context, String value) {
		boolean needWait = false;

		String oldTheme = getNotiIconTheme(context);
		boolean oldEmpty = TextUtil.isEmpty(oldTheme);
		boolean newEmpty = TextUtil.isEmpty(value);
		if (!oldEmpty) {
			boolean carry;
			if (newEmpty) {
				needWait = true;
				carry = true;
			} else {
				ComponentName oldComp = ComponentName.unflattenFromString(oldTheme);
				ComponentName newComp = ComponentName.unflattenFromString(value);
				// No refresh is done if either string fails to unflatten or both share a package.
				// For example, "a.b/.X" to "a.b/.Y" has the same package, so carry is false.
				carry = (null == oldComp || null == newComp || oldComp.getPackageName().equals(newComp.getPackageName())) ? false : true;
			}
			if (carry) {
				ComponentName comp = AddOnManager.getInstance(context).findComponent(oldTheme);
				AddOnManager.getInstance(context).refreshComponent(comp, needWait);
			}
		}

		SharedPreferences prefs = PrefWnd.getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("noti_icon_theme", value);
		PrefUtil.commitEditor(edit);

		AppContext.setIconThemeId(TextUtil.toIconThemeId(value));
		MainRecv.updateConnection(context, true);
		return true;
	}

	public static int getAppTheme(Context context) {
		SharedPreferences prefs = PrefPageController.getDefaultPrefs(context);
		// The theme is stored as a string. Any value that fails to parse gives theme 0.
		String value = prefs.getString("app_theme", "0");
		int theme = 0;
		try {
			theme = Integer.parseInt(value);
		} catch(Throwable ex) {
		}
		return theme;
	}

	public static boolean isStayAwake(Context context) {
		return getPrefs(context).getBoolean("stay_awake", true);
	}

	public static boolean isStayAwakeNight(Context context) {
		return getPrefs(context).getBoolean("stay_awake_night", true);
	}

	public static boolean isStayAwakeActive(Context context) {
		// The night window takes precedence. Outside it, the day setting applies only when
		// day_mode is on; otherwise the result is false.
		if (isNightTimeNow(context)) {
			return isStayAwakeNight(context);
		} else if (isDayMode(context)) {
			return isStayAwake(context);
		} else {
			return false;
		}
	}

	public static int getStayAwakePowerSource(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// The default string comes from the controller. Integer.parseInt throws
		// NumberFormatException if the stored string is not a decimal integer.
		String pwr_src = prefs.getString("stay_awake_power_source", PrefPageController.getPageTagA());
		return Integer.parseInt(pwr_src);
	}

	public static int getStayAwakePowerSourceNight(Context context) {
		SharedPreferences prefs = getPrefs(context);
		String pwr_src = prefs.getString("stay_awake_power_source_night", PrefPageController.getPageTagB());
		return Integer.parseInt(pwr_src);
	}

	/**
	 * Compares the stored source for the current period with pwrSrc. A stored 3 matches any pwrSrc
	 * except 0; any other stored value must be equal. Examples: src 3 with pwrSrc 2 gives true,
	 * src 3 with pwrSrc 0 gives false, src 1 with pwrSrc 2 gives false.
	 */
	public static boolean matchesPowerSource(Context context, int pwrSrc) {
		int src;
		if (PrefWnd.isNightTimeNow(context)) {
			src = PrefWnd.getStayAwakePowerSourceNight(context);
		} else {
			src = PrefWnd.getStayAwakePowerSource(context);
		}
		if (3 == src) {
			if (0 == pwrSrc) {
				return false;
			}
		} else if (src != pwrSrc) {
			return false;
		}
		return true;
	}

	public static boolean isStopWhenWifi(Context context) {
		return getPrefs(context).getBoolean("stop_when_wifi", false);
	}

	public static boolean isReservedFeature() {
		return false;
	}

	public static boolean isAlsoToggleAutoSync(Context context) {
		return getPrefs(context).getBoolean("also_toggle_auto_sync", false);
	}

	public static boolean isToggleAutoSync(Context context) {
		return getPrefs(context).getBoolean("toggle_auto_sync", false);
	}

	public static boolean isForceCloseLongData(Context context) {
		return getPrefs(context).getBoolean("force_close_long_data", true);
	}

	public static int getLowTrafficThreshold(Context context) {
		// The stored integer is multiplied by 80. The default 50 gives 4000.
		return getPrefs(context).getInt("low_traffic", 50) * 10 * 8;
	}

	public static boolean isDontDisconnectInCall(Context context) {
		return getPrefs(context).getBoolean("dont_disconn_in_call", true);
	}

	public static boolean isAutoRefreshNetwork(Context context) {
		// Without the ability to toggle airplane mode, the result is false whatever is stored.
		if (ConnectivityToggles.canToggleAirplaneMode(context)) {
			return getPrefs(context)
					.getBoolean("auto_refresh_network", false);
		}
		return false;
	}

	public static boolean isWakeLockEnabled(Context context) {
		SharedPreferences prefs = PrefWnd.getPrefs(context);
		return prefs.getBoolean("wake_lock", isWakeLockDefaultOn());
	}

	/**
	 * True on API 9 or lower and on API 19 or higher. For example, 8 gives true, 16 gives false
	 * and 21 gives true.
	 */
	private static boolean isWakeLockDefaultOn() {
		final int apiLevel = DeviceInfo2.getSdkInt();
		return 9 >= apiLevel || 19 <= apiLevel;
	}

	public static boolean isUseApn(Context context) {
		// The use_apn pref is consulted only below API 14. Newer devices always get false.
		if (DeviceInfo2.getSdkInt() < 14) {
			return getPrefs(context).getBoolean("use_apn", false);
		}
		return false;
	}

	public static boolean isScreenOffSoundEnabled(Context context) {
		return getPrefs(context).getBoolean("screen_off_snd", false);
	}

	public static boolean isDisableHtcPowerSaving(Context context) {
		return getPrefs(context).getBoolean("disable_htc_power_saving", true);
	}

	public static boolean isDisableSamsungPowerSaving(Context context) {
		return getPrefs(context).getBoolean("disable_samsung_power_saving", true);
	}

	public static String getNightModeTimeDescPref(Context context) {
		return formatTimeRange(context, R.string.pref_night_mode_time_desc);
	}

	public static boolean isNightMode(Context context) {
		// A free build without a license always reads night mode as off, whatever the stored flag
		// says.
		boolean b = getPrefs(context).getBoolean("night_mode", false);
		if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed) {
			b = false;
		}
		return b;
	}

	/**
	 * Appends one line per fact, each ending in "$\n". Schedule entries are milliseconds since
	 * midnight shown as hour:minute without zero padding. For example, 82800000 ms is 82800 s,
	 * which prints as 23:0.
	 */
	public static void dumpState(Context context, StringBuilder sb) {
		sb.append("night mode:").append(isNightMode(context)).append("$\n");
		sb.append("").append(isNightModeScheduled(context)).append("$\n");
		long[] schedules = getNightModeSchedule(context);
		String[] weekdays = new String[] {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
		for (int i = 0; i < 7; ++i) {
			long startTime = schedules[2 * i + 0];
			long sec = startTime / 1000;
			int hour = (int) (sec / 3600);
			int min = (int) (((sec - hour * 3600)) / 60);
			sb.append("night time ").append(weekdays[i]).append(":").append(hour).append(":").append(min);

			sec = schedules[2 * i + 1] / 1000;
			hour = (int) (sec / 3600);
			min = (int) (((sec - hour * 3600)) / 60);
			sb.append("-").append(hour).append(":").append(min).append("$\n");
		}

		Calendar cal = Calendar.getInstance();
		sb.append("now:").append(cal.get(Calendar.HOUR_OF_DAY)).append(":").append(cal.get(Calendar.MINUTE)).append("$\n");
		sb.append("in night mode:").append(isNightTimeNow(context)).append("$\n");
		sb.append("airplane on in night mode:").append(isAirplaneNightEnabled(context)).append("$\n");
		sb.append("airplane on by app:").append(ToggleState.isAirplaneByApp(context)).append("$\n");
		sb.append("turn off airplane when screen on:").append(isAirplaneNightAutoOff(context)).append("$\n");
	}

	public static boolean isNightModeScheduled(Context context) {
		return getPrefs(context).getBoolean("", false);
	}

	/**
	 * Returns 14 values: a start and a stop per weekday, with index 0 for Sunday. Each value is
	 * milliseconds since local midnight. Per-day keys fall back to the global night_mode_start and
	 * night_mode_stop values, which themselves default to 23:00 (82800000) and 07:00 (25200000).
	 */
	public static long[] getNightModeSchedule(Context context) {
		SharedPreferences prefs = getPrefs(context);
		long devStart = prefs.getLong("night_mode_start",
				82800000L);
		long devStop = prefs.getLong("night_mode_stop",
				25200000L);
		long[] schedules = new long[2 * 7];
		for (int i = 0; i < 7; ++i) {
			schedules[2 * i + 0] = prefs.getLong("night_mode_start_" + i, devStart);
			schedules[2 * i + 1] = prefs.getLong("night_mode_stop_" + i, devStop);
		}
		return schedules;
	}

	/**
	 * Returns {rawStart, rawStop, start, stop}. start and stop are relative to today's midnight
	 * and may be negative or go past 24 h. Three cases are checked in order: yesterday's window
	 * still running past midnight, today's window, and otherwise tomorrow's window shifted by a
	 * day. Example: Monday 02:00 (7200000) with Sunday set to 23:00-07:00 returns {82800000,
	 * 25200000, -3600000, 25200000}.
	 */
	private static long[] computeActiveWindow(Context context) {
		final Calendar now = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekday is 0..6. The previous and next day
		// wrap around at Sunday and Saturday.
		int weekday = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY; // [0..6]
		int prevDay = (weekday > 0) ? (weekday - 1) : 6;
		int nextDay = (weekday < 6) ? (weekday + 1) : 0;

		// The current time in milliseconds since midnight, including seconds.
		long currTime = now.get(Calendar.HOUR_OF_DAY) * 3600L;
		currTime += now.get(Calendar.MINUTE) * 60;
		currTime += now.get(Calendar.SECOND);
		currTime *= 1000;

		long[] sched = getNightModeSchedule(context);
		long startTime = sched[2 * prevDay + 0];
		long stopTime = sched[2 * prevDay + 1];

		if (stopTime < startTime && currTime <= stopTime) {
			// check prev night
			return new long[] { startTime, stopTime, startTime - 86400000L, stopTime };
		}

		// check today
		startTime = sched[2 * weekday + 0];
		stopTime = sched[2 * weekday + 1];
		// A window that crosses midnight gets its stop pushed past 24 h. For example, 23:00-07:00
		// becomes start 82800000 and stop 111600000. This case is chosen even if now is before
		// start; callers compare now against start themselves.
		if (stopTime < startTime) {
			stopTime += 86400000L;
		}
		if (currTime <= stopTime) {
			// The second element is today's unshifted stop, while the fourth is the shifted one.
			return new long[] { startTime, sched[2 * weekday + 1], startTime, stopTime };
		}

		// next day
		startTime = sched[2 * nextDay + 0];
		stopTime = sched[2 * nextDay + 1];
		startTime += 86400000L;
		stopTime += 86400000L;
		if (stopTime < startTime) {
			stopTime += 86400000L;
		}
		return new long[] { sched[2 * nextDay + 0], sched[2 * nextDay + 1], startTime, stopTime };
	}

	/**
	 * Converts the relative start and stop from computeActiveWindow into absolute epoch
	 * milliseconds. Each value sets hour and minute on today's calendar, seconds are dropped, and
	 * the date moves one day back for a negative value or forward for 24 h or more.
	 */
	private static long[] getNightWindowMillis(Context context) {
		System.currentTimeMillis();
		long[] w = computeActiveWindow(context);

		Calendar today = Calendar.getInstance();
		int add_day = 0;

		// Example: -3600000 becomes 82800000 after adding a day, which is 82800 s, so 23:00 on the
		// previous day. A value of 48 h or more is left with an hour above 23, and the lenient
		// Calendar carries that into the following day.
		long time = w[2];
		if (time < 0) {
			time += 86400000L;
			time /= 1000; // millis 2 secs
			add_day--;
		} else if (time >= 86400000L) {
			time -= 86400000L;
			time /= 1000; // millis 2 secs
			add_day++;
		} else {
			time /= 1000; // millis 2 secs
		}
		// hour : min : 0
		today.set(Calendar.HOUR_OF_DAY, (int) (time / 3600L));
		time %= 3600L;
		today.set(Calendar.MINUTE, (int) (time / 60L));
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (0 != add_day) {
			today.add(Calendar.DAY_OF_YEAR, add_day);
		}
		long startTime = today.getTimeInMillis();

		// today
		today = Calendar.getInstance();
		add_day = 0;

		time = w[3];
		if (time < 0) {
			time += 86400000L;
			time /= 1000; // millis 2 secs
			add_day--;
		} else if (time >= 86400000L) {
			time -= 86400000L;
			time /= 1000; // millis 2 secs
			add_day++;
		} else {
			time /= 1000; // millis 2 secs
		}
		// hour : min : 0
		today.set(Calendar.HOUR_OF_DAY, (int) (time / 3600L));
		time %= 3600L;
		today.set(Calendar.MINUTE, (int) (time / 60L));
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (0 != add_day) {
			today.add(Calendar.DAY_OF_YEAR, add_day);
		}
		long stopTime = today.getTimeInMillis();
		return new long[] { startTime, stopTime };
	}

	public static long getNightModeNextAlarm(Context context) {
		// Returns Long.MIN_VALUE when the app is off, night mode is off, or now is past both
		// boundaries. Before the window it returns start + 10 s; inside the window it returns stop
		// + 10 s.
		long next = Long.MIN_VALUE;
		if (isAppEnabled(context) && isNightMode(context)) {
			long currTime = System.currentTimeMillis();
			long[] timeRange = getNightWindowMillis(context);
			long startTime = timeRange[0];
			long stopTime = timeRange[1];
			if (currTime < startTime) {
				next = startTime + 10000;
			} else if (currTime < stopTime) {
				next = stopTime + 10000;
			}
		}
		return next;
	}

	public static boolean isNightTimeNow(Context context) {
		// Minute precision: seconds are ignored and both ends are inclusive. A negative start from
		// the previous-night case always passes the lower bound, and a start of 24 h or more from
		// the next-day case never matches.
		if (isNightMode(context)) {
			Calendar now = Calendar.getInstance();
			long currTime = now.get(Calendar.HOUR_OF_DAY) * 3600000L;
			currTime += now.get(Calendar.MINUTE) * 60000L;
			long[] sched = computeActiveWindow(context);
			if (currTime >= sched[2] && currTime <= sched[3]) {
				return true;
			}
		}
		return false;
	}

	public static boolean isDayMode(Context context) {
		return getPrefs(context).getBoolean("day_mode", true);
	}

	public static boolean isAirplaneNightEnabled(Context context) {
		// Returns false when the app cannot toggle airplane mode, whatever is stored.
		return 	ConnectivityToggles.canToggleAirplaneMode(context)
				? PrefWnd.getPrefs(context).getBoolean("airplane_night", false)
				: false;
	}

	public static boolean isAirplaneNightAutoOff(Context context) {
		return PrefWnd.getPrefs(context).getBoolean("airplane_night_auto_off", false);
	}

	public static long getSwitchAlarmMillis(Context context) {
		// The interval is in seconds and is chosen by the current period. One day (86400 s) or
		// more returns -1; anything shorter returns milliseconds minus one minute. For example,
		// 900 gives 840000.
		long interval = !isNightTimeNow(context)
				? readSwitchInterval(context)
				: readSwitchIntervalNight(context);
		if (interval >= 86400L) {
			return -1;
		}
		return interval * 1000 - 60000L;
	}

	public static long getMinuteMillis() {
		return 60000L;
	}

	public static long getDaySwitchInterval(Context context) {
		return readSwitchInterval(context);
	}

	public static long getNightSwitchInterval(Context context) {
		return readSwitchIntervalNight(context);
	}

	public static long getSwitchIntervalMinutes(Context context) {
		// Integer division truncates, so 90 s gives 1.
		return readSwitchInterval(context) / 60;
	}

	public static long getNightSwitchIntervalMinutes(Context context) {
		return readSwitchIntervalNight(context) / 60;
	}

	public static String getSwitchIntervalDesc(Context context) {
		// Labels the interval for whichever period is active now.
		boolean night = isNightTimeNow(context);
		return formatIntervalLabel2(context,
				!night ? readSwitchInterval(context) : readSwitchIntervalNight(context));
	}

	public static String formatIntervalLabel(Context context, long interval) {
		return formatIntervalLabel2(context, interval);
	}

	/**
	 * -1 means not loaded yet. Each value is filled on the first successful parse and shared by
	 * all callers in the process until a setter replaces it. Passing -1 to a setter makes the next
	 * read go back to the preferences.
	 */
	private static long cached_interval = -1;
	private static long cached_interval_night = -1;

	public static long setCachedSwitchInterval(long value) {
		cached_interval = value;
		return value;
	}

	public static long setCachedSwitchIntervalNight(long value) {
		cached_interval_night = value;
		return value;
	}

	private static long readSwitchInterval(Context context) {
		// A cached value is returned without touching the preferences.
		if (-1 != cached_interval) {
			return cached_interval;
		}
		SharedPreferences prefs = getPrefs(context);
		String str = prefs.getString("switch_interval", "900");
		// A stored string that fails to parse returns 900 without caching, so every later call
		// parses again.
		try {
			long value = Long.parseLong(str);
			setCachedSwitchInterval(value);
			return value;
		} catch (NumberFormatException ex) {
		}
		return 900L;
	}

	private static long readSwitchIntervalNight(Context context) {
		if (-1 != cached_interval_night) {
			return cached_interval_night;
		}
		SharedPreferences prefs = getPrefs(context);
		String str = prefs.getString("switch_interval_night", "7200");
		// Same rule for the night interval, with 7200 as the fallback.
		try {
			long value = Long.parseLong(str);
			setCachedSwitchIntervalNight(value);
			return value;
		} catch (NumberFormatException ex) {
		}
		return 7200L;
	}

	/**
	 * Finds the exact string match in the values array and returns the label at the same index. No
	 * match returns "". The labels array must have at least as many entries as values.
	 */
	private static String formatIntervalLabel2(Context context, long value) {
		String strValue = Long.toString(value);

		String[] values = context.getResources().getStringArray(R.array.pref_switch_interval_values);
		String[] labels = context.getResources().getStringArray(R.array.pref_switch_intervals_pro);
		for (int i = 0; i < values.length; ++i) {
			if (!strValue.equals(values[i])) {
				continue;
			}
			return labels[i];
		}
		return "";
	}

	public static int getLowPowerToggleDay(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt("toggle_when_low_power_day", 100);
	}

	public static int getLowPowerToggleNight(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt("toggle_when_low_power_night", 100);
	}

	public static int getLowPowerToggleLevel(Context context) {
		// Outside the night window with day_mode off, the level is 100.
		if (isNightTimeNow(context)) {
			return getLowPowerToggleNight(context);
		} else if (isDayMode(context)) {
			return getLowPowerToggleDay(context);
		} else {
			return 100;
		}
	}

	public static boolean isScreenUnlockEnabled(Context context) {
		return getPrefs(context).getBoolean("screen_unlock", true);
	}

	/**
	 * One-shot flag: the first call records true and returns false, and every later call returns
	 * true. A caller can therefore show the description only on a false result. The three getters
	 * below follow the same pattern with their own keys.
	 */
	public static boolean isWidgetDescShown(Context context) {
		boolean shown;
		SharedPreferences prefs = getPrefs(context);
		shown = prefs.getBoolean("widget_desc_shown", false);
		if (!shown) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("widget_desc_shown", true);
			PrefUtil.commitEditor(edit);
		}
		return shown;
	}

	public static boolean isStreamDescShown(Context context) {
		SharedPreferences prefs = getPrefs(context);
		boolean shown = prefs.getBoolean("stream_desc_shown", false);
		if (!shown) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("stream_desc_shown", true);
			PrefUtil.commitEditor(edit);
		}
		return shown;
	}
	
	public static boolean isSkypeDescShown(Context context) {
		boolean shown;
		SharedPreferences prefs = getPrefs(context);
		shown = prefs.getBoolean("skype_desc_shown", false);
		if (!shown) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("skype_desc_shown", true);
			PrefUtil.commitEditor(edit);
		}
		return shown;
	}

	public static boolean isLollipopDataDescShown(Context context) {
		boolean shown;
		SharedPreferences prefs = getPrefs(context);
		shown = prefs.getBoolean("lollipop_data_desc_shown_2", false);
		if (!shown) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("lollipop_data_desc_shown_2", true);
			PrefUtil.commitEditor(edit);
		}
		return shown;
	}

	public static boolean isScreenFilterDay(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean("toggle_screen_filter_day", false);
	}

	public static boolean isScreenFilterNight(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean("toggle_screen_filter_night", false);
	}

	public static final String PREF_APP_LOG_ENABLED = "app_log_enabled";
	public static final String PREF_APP_STOP_NOTY = "noty_app_stop";
	public static final String PREF_LOG_SS = "log_ss";

	public static final boolean isNotySensitive(Context context) {
		return getPrefs(context).getBoolean("noty_sensitive", false);
	}

	public static final int getNotyPriority(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// "high" maps to 1, "low" to 2 and "def" to 3. "auto" or any other string maps to 0.
		String value = prefs.getString("noty_priority", "auto");
		if (value.equals("high")) {
			return 1;
		} else if (value.equals("low")) {
			return 2;
		} else if (value.equals("def")) {
			return 3;
		}
		return 0;
	}

	public static final boolean isAppLogEnabled(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean(PREF_APP_LOG_ENABLED, true);
	}

	/**
	 * Logger is switched in the same call, so logging changes without waiting for a restart.
	 */
	public static final void setAppLogEnabled(Context context, boolean enable) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(PREF_APP_LOG_ENABLED, enable);
		PrefUtil.commitEditor(edit);
		Logger.setEnabled(enable);
	}

	public static final boolean isSystemServiceLogEnabled(Context context) {
		return getPrefs(context).getBoolean(PREF_LOG_SS, false);
	}

	public static final void setSystemServiceLogEnabled(Context context, boolean enabled) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(PREF_LOG_SS, enabled);
		PrefUtil.commitEditor(edit);
	}

	public static final boolean isAppStopNotyEnabled(Context context) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean(PREF_APP_STOP_NOTY, false);
	}

	public static boolean isNotiActionBtnsEnabled(Context context) {
		return PrefWnd.getPrefs(context)
				.getBoolean("noti_action_btns_enable", false);
	}

	public static void setNotiActionBtnsEnabled(Context context, boolean enable) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("noti_action_btns_enable", enable);
		PrefUtil.commitEditor(edit);
	}

	/**
	 * Returns null when expanded views are unsupported, action buttons are off, or the item list
	 * is empty. Otherwise it returns the button ids in list order, skipping items whose id maps to
	 * 0, so the list can be empty.
	 */
	public static ArrayList getNotiActionIds(Context context) {
		ArrayList<Integer> actionIds = null;
		if (NotificationHelper.supportsExpandedViews()
				&& PrefWnd.isNotiActionBtnsEnabled(context)) {
			ArrayList<ListItem> items = new ListAdapterState(context).getItems();
			final int max = items.size();
			if (0 != max) {
				actionIds = new ArrayList<Integer>(max);
				for (int i = 0; i < max; ++i) {
					ListItem item = items.get(i);
					int actionId = ActionIcons.getBtnId(item.actionId);
					if (0 == actionId) {
						continue;
					}
					actionIds.add(actionId);
				}
			}
		}
		return actionIds;
	}

	private static long cached_delay_to_enable = -1;

	public static long setCachedDelayToEnable(long value) {
		cached_delay_to_enable = value;
		return value;
	}

	/**
	 * Cached like the switch intervals. The default is 0, and a value that fails to parse returns
	 * 0 without being cached.
	 */
	public static long getDelayToEnableData(Context context) {
		if (-1 != cached_delay_to_enable) {
			return cached_delay_to_enable;
		}
		long delay = 0;
		try {
			String str = getPrefs(context).getString("delay_to_enable_data", "0");
			delay = Long.parseLong(str);
			cached_delay_to_enable = delay;
		} catch (NumberFormatException ex) {
		}
		return delay;
	}

	private static long cached_delay_to_disable = -1;

	public static long setCachedDelayToDisable(long value) {
		cached_delay_to_disable = value;
		return value;
	}

	/**
	 * Same scheme with a default of 30, returned uncached when parsing fails.
	 */
	public static long getDelayToDisableData(Context context) {
		if (-1 != cached_delay_to_disable) {
			return cached_delay_to_disable;
		}
		long delay = 30;
		try {
			String str = getPrefs(context).getString("delay_to_disable_data", "30");
			delay = Long.parseLong(str);
			cached_delay_to_disable = delay;
		} catch (NumberFormatException ex) {
		}
		return delay;
	}

	public static final int getAppUseCount(Context context) {
		return getPrefs(context).getInt("app_use_count", 0);
	}

	/**
	 * Reads the current count and writes back one more.
	 */
	public static final void incrementAppUseCount(Context context) {
		int count = getAppUseCount(context);
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("app_use_count", count + 1);
		PrefUtil.commitEditor(edit);
	}

	/**
	 * While the use count is 2 or less, the current version is marked as seen and false is
	 * returned. After that, true is returned while last_ver is below versionCode. For example,
	 * count 5, last_ver 10 and versionCode 11 give true. A true result does not update last_ver;
	 * markVersionSeen has to be called for that.
	 */
	public static final boolean shouldShowWhatsNew(Context context) {
		boolean needed;
		if (getAppUseCount(context) <= 2) {
			markVersionSeen(context);
			needed = false;
		} else if (getPrefs(context).getInt("last_ver", -1) < AppContext.getInstance().versionCode) {
			needed = true;
		} else {
			needed = false;
		}
		return needed;
	}

	public static final void markVersionSeen(Context context) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("last_ver", AppContext.getInstance().versionCode);
		PrefUtil.commitEditor(edit);
		// Writing last_ver also redraws the status notification.
		NotificationHelper.refreshStatusNotification(context);
	}

	public static final int getNotiIconBgColor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The default comes from the theme's colorPrimaryDark, or from the resource color if the
		// theme lacks it. The TypedArray is recycled right after the read.
		TypedArray a = context.obtainStyledAttributes(new int[] {
			R.attr.colorPrimaryDark
		});
		int def_color = a.getColor(0, context.getResources().getColor(R.color.color_light_primary_dark));
		a.recycle();
		return prefs.getInt("noti_icon_bg_color", def_color);
	}

	public static final int getNotiIconTextColor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The default is opaque white.
		return prefs.getInt("noti_icon_text_color", 0xFFFFFFFF);
	}

	public static final int getNotiIconBtnColor(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt("noti_icon_btn_color", 0xFFFFFFFF);
	}

	private static final boolean isRootAvailable() {
		return RootChecker.isRooted()
				&& DeviceInfo2.getSdkInt() >= 16;
	}

	public static final boolean isRootAccessEnabled(Context context) {
		// An unrooted device, or one below API 16, reports false whatever is stored. Otherwise the
		// fallback is whether the WSS permission is granted now.
		if (!isRootAvailable()) {
			return false;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean default_value = WssChecker.hasWssPermission(context);
		return prefs.getBoolean("root_access", default_value);
	}

	public static final void showRootAccessDialog(Context context) {
		// Continues only on a rooted API 16+ device that does not yet hold the WSS permission.
		boolean pref = isRootAvailable();
		if (!pref) {
			// need root and root available
			return;
		}
		pref = WssChecker.hasWssPermission(context);
		if (pref) {
			// already supported
			return;
		}
		if (DeviceInfo2.getSdkInt() < 16) {
			return;
		}

		String str = null;
		try {
			str = Strings.lookup("");
		} catch (Exception ex) {
		}
		// A failed lookup leaves str null, and nothing is requested. Otherwise the string is
		// formatted with this package name and passed to grantWss.
		if (null != str) {
			str = String.format(str, context.getPackageName());
			GrantWssCallback.grantWss(str, new GrantWssCallback(context, (byte) 0));
		}
	}

	public static void setUseVpn(Context context, boolean value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("use_vpn", value);
		Editors.commit(edit);
	}

	public static boolean isUseVpn(Context context) {
		// use_vpn is honored only when VPN is supported, the app cannot toggle mobile data
		// directly, and the device is not Wi-Fi only.
		if (!VpnHelper.isSupported()) {
			return false;
		}
		if (!ConnectivityToggles.canToggleMobileData(context)
				&& !ConnectivityToggles.isWifiOnlyDevice()) {
			return getPrefs(context).getBoolean("use_vpn", false);
		}
		return false;
	}

	public static boolean isManageWifi(Context context) {
		// Using the VPN forces Wi-Fi management on, whatever manage_wifi holds.
		if (isUseVpn(context)) {
			return true;
		}
		return getPrefs(context)
				.getBoolean("manage_wifi", true);
	}

	// "d" = default sound
	private static Uri parseSoundUri(String value) {
		// Returns null for an empty string, for "d", or when parsing throws. Only other values
		// become a Uri.
		Uri uri = null;
		if (!TextUtils.isEmpty(value) && !value.equals("d")) {
			try {
				uri = Uri.parse(value);
			} catch (Exception ex) {
			}
		}
		return uri;
	}

	public static Uri toSoundUri(String value) {
		return parseSoundUri(value);
	}

	public static boolean isFullBatteryAlertEnabled(Context context) {
		return getPrefs(context)
				.getBoolean("full_battery_enable", false);
	}

	public static int getFullBatteryLevel(Context context) {
		return getPrefs(context)
				.getInt("full_battery_level", 100);
	}

	public static Uri getFullBatterySoundUri(Context context) {
		return parseSoundUri(getPrefs(context)
				.getString("full_battery_sound", "d")); // d = default
	}

	public static boolean isFullBatteryVibrate(Context context) {
		return getPrefs(context)
				.getBoolean("full_battery_vibrate", false);
	}

	public static boolean isFullBatteryLight(Context context) {
		return getPrefs(context)
				.getBoolean("full_battery_light", false);
	}

	public static boolean isLowBatteryAlertEnabled(Context context) {
		return getPrefs(context)
				.getBoolean("low_battery_enable", false);
	}

	public static int getLowBatteryLevel(Context context) {
		return getPrefs(context)
				.getInt("low_battery_level", 20);
	}

	public static Uri getLowBatterySoundUri(Context context) {
		return parseSoundUri(getPrefs(context)
				.getString("low_battery_sound", "d")); // d = default
	}

	public static boolean isLowBatteryVibrate(Context context) {
		return getPrefs(context)
				.getBoolean("low_battery_vibrate", true);
	}

	public static boolean isLowBatteryLight(Context context) {
		return getPrefs(context)
				.getBoolean("low_battery_light", true);
	}

	public static boolean isBatteryRingWhenSilent(Context context) {
		return getPrefs(context)
				.getBoolean("battery_ring_when_silent", false);
	}

	public static String getNightModeTimeDesc(Context context) {
		return formatTimeRange(context, R.string.night_mode_time_desc);
	}

	/**
	 * The resource receives the start time, start weekday, stop time and stop weekday, in that
	 * order. Times use the device's time format, and both come from getNightWindowMillis.
	 */
	private static String formatTimeRange(Context context, int resId) {
		Calendar cal = Calendar.getInstance();
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		long[] timeRange = getNightWindowMillis(context);
		cal.setTimeInMillis(timeRange[0]);
		final String dayStr1 = DateUtils.getDayOfWeekString(cal.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_MEDIUM);
		Date date = cal.getTime();
		cal.setTimeInMillis(timeRange[1]);
		final String dayStr2 = DateUtils.getDayOfWeekString(cal.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_MEDIUM);
		Date date2 = cal.getTime();
		return context.getString(resId, timeFormat.format(date), dayStr1, timeFormat.format(date2), dayStr2);
	}

	public static boolean isHighTemperatureAlertEnabled(Context context) {
		return getPrefs(context)
				.getBoolean("high_temperature_enable", false);
	}

	public static float getHighTemperature(Context context) {
		// The stored integer is halved. The default 80 gives 40.0.
		int half_celsius = getPrefs(context).getInt("high_temperature", 80);
		return (float) half_celsius / 2;
	}

	public static Uri getHighTemperatureSoundUri(Context context) {
		return parseSoundUri(getPrefs(context)
				.getString("high_temperature_sound", "d")); // d = default
	}

	public static boolean isHighTemperatureVibrate(Context context) {
		return getPrefs(context)
				.getBoolean("high_temperature_vibrate", false);
	}

	public static boolean isHighTemperatureLight(Context context) {
		return getPrefs(context)
				.getBoolean("high_temperature_light", false);
	}

	public static boolean isLowTemperatureAlertEnabled(Context context) {
		return getPrefs(context)
				.getBoolean("low_temperature_enable", false);
	}

	public static float getLowTemperature(Context context) {
		// Also halved. The default 60 gives 30.0.
		int half_celsius = getPrefs(context).getInt("low_temperature", 60);
		return (float) half_celsius / 2;
	}

	public static Uri getLowTemperatureSoundUri(Context context) {
		return parseSoundUri(getPrefs(context)
				.getString("low_temperature_sound", "d")); // d = default
	}

	public static boolean isLowTemperatureVibrate(Context context) {
		return getPrefs(context)
				.getBoolean("low_temperature_vibrate", false);
	}

	public static boolean isLowTemperatureLight(Context context) {
		return getPrefs(context)
				.getBoolean("low_temperature_light", false);
	}

	public static boolean isTempUnitCelsius(Context context) {
		// "0" means Celsius. A string that is not a number makes parseInt throw.
		return Integer.parseInt(getPrefs(context)
				.getString("temp_unit", "0")) == 0;
	}

	public static boolean isAutoScreenOffEnabled(Context context) {
		return getPrefs(context)
				.getBoolean("auto_screen_off_enable", false);
	}

	public static long getAutoScreenOffTime(Context context) {
		// Stored as a string and parsed as a long. The default is 3000, and a non-numeric value
		// throws.
		return Long.parseLong(getPrefs(context).getString("auto_screen_off_time",
				"3000"));
	}

	public static boolean isAutoScreenOffLandscape(Context context) {
		return getPrefs(context)
				.getBoolean("auto_screen_off_land", true);
	}
	
	public static boolean isAutoScreenOffSensor(Context context) {
		return getPrefs(context)
				.getBoolean("auto_screen_off_sensor", false);
	}

	// ////////////////////////////////////////////////////////////////////////
	// URL
	// ////////////////////////////////////////////////////////////////////////
	public static void openMoreApps(Context context) {
		CustomTabsLauncher.openMoreApps(context);
		// Each open is also reported as the "/MoreApps" view.
		Analytics.getInstance().sendView(context, "/MoreApps");
	}

	// ////////////////////////////////////////////////////////////////////////
	// Settings
	// ////////////////////////////////////////////////////////////////////////
	public static boolean canOpenAirplaneSettings(Context context) {
		// The canOpen methods only check that some activity resolves the intent, so a menu entry
		// can be hidden before the open call is tried.
		Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openAirplaneSettings(Activity activity) {
		try {
			// When no activity handles the airplane screen, the general settings screen is opened
			// instead. The Wi-Fi, Bluetooth and NFC openers below fall back the same way.
			activity.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
		} catch (ActivityNotFoundException ex) {
			openWirelessSettings(activity);
		}
	}

	public static boolean canOpenWifiSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openWifiSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		} catch (ActivityNotFoundException ex) {
			openWirelessSettings(activity);
		}
	}

	public static boolean canOpenBluetoothSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openBluetoothSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
		} catch (ActivityNotFoundException ex) {
			openWirelessSettings(activity);
		}
	}

	public static boolean canOpenNfcSettings(Context context) {
		boolean nfc = ConnectivityToggles.hasNfcFeature(context);
		if (nfc) {
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			return intent.resolveActivity(context.getPackageManager()) != null;
		}
		return false;
	}

	public static void openNfcSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
		} catch (ActivityNotFoundException ex) {
			openWirelessSettings(activity);
		}
	}

	public static boolean canOpenWallpaperSettings(Context context) {
		Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openWallpaperSettings(Activity activity) {
		try {
			// Any Throwable, not only ActivityNotFoundException, leads to the error dialog.
			activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
			return;
		} catch (Throwable ex) {
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenDisplaySettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openDisplaySettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenLocationSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openLocationSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenAppSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openAppSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenPowerUsageSettings(Context context) {
		Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openPowerUsageSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenWirelessSettings(Context context) {
		Intent intent;
		// API 14 and higher uses the main settings screen, older devices the wireless screen.
		// openWirelessSettings makes the same choice.
		if (DeviceInfo2.getSdkInt() >= 14) {
			intent = new Intent(Settings.ACTION_SETTINGS);
		} else {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		}
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openWirelessSettings(Activity activity) {
		try {
			if (DeviceInfo2.getSdkInt() >= 14) {
				activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
			} else {
				activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	/**
	 * Tries the explicit tethering activity of the system settings app first. Then it tries the
	 * wireless screen, and shows the error dialog only if both fail.
	 */
	public static void openTetherSettings(Activity activity) {
		try {
			Intent intent = new Intent();
			intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
			activity.startActivity(intent);
			return;
		} catch (ActivityNotFoundException ex) {
		}
		try {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		} catch (ActivityNotFoundException ex) {
			showOpenFailedDialog(activity);
		}
	}

	public static boolean canOpenVendorSettings() {
		// Needs a power intent from AppContext and a device that is not Wi-Fi only.
		return null != AppContext.getInstance().getPowerIntent()
				&& !ConnectivityToggles.isWifiOnlyDevice();
	}

	public static void openVendorSettings(Activity activity) {
		Intent intent = AppContext.getInstance().getPowerIntent();
		if (null != intent) {
			try {
				activity.startActivity(intent);
				return;
			} catch (Exception ex) {
			}
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenSecondaryVendorSettings() {
		// Needs API 14 or higher and a night power intent.
		return DeviceInfo2.getSdkInt() >= 14
				&& null != AppContext.getInstance().getPowerIntentNight();
	}

	public static void openSecondaryVendorSettings(Activity activity) {
		Intent intent = AppContext.getInstance().getPowerIntentNight();
		if (null != intent) {
			try {
				activity.startActivity(intent);
				return;
			} catch (Exception ex) {
			}
		}
		showOpenFailedDialog(activity);
	}

	public static boolean canOpenSyncSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openSyncSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	@SuppressLint("InlinedApi")
	public static boolean canOpenNfcSharingSettings(Context context) {
		// Needs API 14 or higher and the NFC feature before the intent is resolved.
		if (DeviceInfo2.getSdkInt() >= 14) {
			boolean nfc = ConnectivityToggles.hasNfcFeature(context);
			if (nfc) {
				Intent intent = new Intent(Settings.ACTION_NFCSHARING_SETTINGS);
				return intent.resolveActivity(context.getPackageManager()) != null;
			}
		}
		return false;
	}

	@SuppressLint("InlinedApi")
	public static void openNfcSharingSettings(Activity activity) {
		// Below API 14 nothing happens, not even the error dialog.
		if (DeviceInfo2.getSdkInt() >= 14) {
			try {
				activity.startActivity(new Intent(Settings.ACTION_NFCSHARING_SETTINGS));
			} catch (ActivityNotFoundException ex) {
				showOpenFailedDialog(activity);
			}
		}
	}

	@SuppressLint("InlinedApi")
	public static boolean canOpenNfcPaymentSettings(Context context) {
		boolean can = false;
		// Needs API 19, NFC, and host card emulation. A failing feature query counts as no
		// support.
		if (DeviceInfo2.getSdkInt() >= 19 && ConnectivityToggles.hasNfcFeature(context)) {
			boolean cloudPayment = false;
			try {
				cloudPayment = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
			} catch (Throwable ex) {
			}
			if (cloudPayment) {
				Intent intent = new Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS);
				can = intent.resolveActivity(context.getPackageManager()) != null;
			}
		}
		return can;
	}

	@SuppressLint("InlinedApi")
	public static void openNfcPaymentSettings(Activity activity) {
		// Below API 19 this returns silently.
		if (DeviceInfo2.getSdkInt() >= 19) {
			try {
				activity.startActivity(new Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS));
			} catch (ActivityNotFoundException ex) {
				showOpenFailedDialog(activity);
			}
		}
	}

	public static boolean canOpenSoundSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	public static void openSoundSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
			return;
		} catch (ActivityNotFoundException ex) {
		}
		showOpenFailedDialog(activity);
	}

	private static void showOpenFailedDialog(Activity activity) {
		// Returns without a dialog when isDestroyedCompat reports the activity destroyed.
		if (isDestroyedCompat(activity)) {
			return;
		}
		new AlertDialog.Builder(activity)
			.setTitle(R.string.bl_error)
			.setMessage(R.string.bl_no_app_found)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}

	public static void showBuyProDialog(Context context) {
		if (isDestroyedCompat(context)) {
			return;
		}
		// The dialog appears only for a free, unlicensed build. Yes hands off to
		// BuyProClickListener, and No just closes the dialog.
		if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed) {
			new AlertDialog.Builder(context)
				.setTitle(R.string.lic_menu_buy_pro)
				.setMessage(R.string.lic_upgrade_pro_dlg_msg)
				.setPositiveButton(R.string.bl_yes, new BuyProClickListener(context))
				.setNegativeButton(R.string.bl_no, null)
				.show();
		}
	}
}
