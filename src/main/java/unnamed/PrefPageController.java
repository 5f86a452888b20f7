/*
 * Builds and drives one settings page over a shared preference XML, choosing which sub-screen to
 * load from an index passed in the launching intent. onCreate picks the sub-screen and snapshots
 * the night-mode state, setupPrefs wires listeners, summaries and per-device enablement for that
 * sub-screen (or for everything when no known index was given), and onSharedPreferenceChanged
 * reacts to stored values as they change. Several effects are deferred: changes only raise flags
 * or mark a backup as pending, and applyChanges later compares against the snapshot, reschedules
 * alarms, requests the backup and broadcasts an update to the app's own package. Package-level
 * static helpers let listener classes reach the private description and update methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;
import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.pref.ProgressPref;
import com.lorsaza.gphone.aDataOnOff.srvc.AlarmRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.BatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;
import com.lorsaza.gphone.aDataOnOff.srvc.TemperatureAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

public final class PrefPageController extends PrefPage
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Sub-screen indexes read from the intent extras; any other value, including the -1 default,
	 * makes setupPrefs set up every group at once.
	 */
	private static final int	PAGE_INDEX_SYS = 1;
	private static final int	PAGE_INDEX_UTILS = 2;
	private static final int	PAGE_INDEX_DAY_MODE = 3;
	private static final int	PAGE_INDEX_NIGHT_MODE = 4;
	private static final int	PAGE_INDEX_NOTI_ICON = 5;
	private static final int	PAGE_INDEX_MISC = 6;

	/**
	 * Derived from the day-mode index, so this tag is the string "3"; pageTagB below is built the
	 * same way and holds the same value.
	 */
	private static final String pageTagA = Integer.toString(PAGE_INDEX_DAY_MODE);

	public static String getPageTagB() { return pageTagB; }
	private static final String pageTagB = Integer.toString(PAGE_INDEX_DAY_MODE);

	public static String getPageTagA() {
		return pageTagA;
	}
	/**
	 * Set in onCreate and read by setupPrefs to pick which group of preferences to wire; -1 means
	 * no extras or no extras entry.
	 */
	private int pageIndex;

	/**
	 * Raised by onSharedPreferenceChanged when a battery or temperature key changes, and cleared
	 * by applyChanges after the matching alarm is rescheduled, so each alarm is rescheduled once
	 * per batch of edits.
	 */
	private boolean fullBatteryChanged;
	private boolean lowBatteryChanged;
	private boolean highTempChanged;
	private boolean lowTempChanged;

	/**
	 * Gives package classes (such as the listeners constructed with this page) access to the
	 * private getSwitchIntervalDesc; the other one-line static helpers below do the same for their
	 * private counterparts.
	 */
	static String switchIntervalDesc(PrefPageController page, long seconds) {
		return page.getSwitchIntervalDesc(seconds);
	}

	static void showAirplaneModeNotSupported(PrefPageController page) {
		Activity act = page.getActivity();
		ConfirmDialogFragment.show((ActivityChecks) act, null, act.getString(R.string.airplane_mode_not_support));
	}

	/**
	 * Converts only when the stored unit is not Celsius and formats with one decimal, e.g. 36.5 in
	 * Celsius mode gives "36.5°C"; String.format uses the default locale, so the decimal separator
	 * can be a comma.
	 */
	static String formatTemperature(Context ctx, float degree) {
		String unit = "C";
		if (!PrefWnd.isTempUnitCelsius(ctx)) {
			degree = BatteryUtil.toFahrenheit(degree);
			unit = "F";
		}
		return String.format("%1$.1f\u00b0%2$s", degree, unit);
	}

	static String powerSourceDesc(PrefPageController page, int src) {
		return page.getPowerSourceDesc(src);
	}

	static String enableDelayDesc(PrefPageController page, long seconds) {
		return page.getEnableDelayDesc(seconds);
	}

	static String ringtoneTitle(PrefPageController page, Uri ring) {
		return page.getRingtoneTitle(ring);
	}

	/**
	 * Shows the dialog only when all four conditions hold: a window exists, API level is at least
	 * 21, usage access is not yet granted, and the usage settings screen can be opened; otherwise
	 * it does nothing.
	 */
	static void checkUsagePermission(PrefWnd wnd) {
		if (wnd != null && DeviceInfo2.isAtLeast(21) &&
				!UsageAccessHelper.hasUsageAccess(wnd) && UsageAccessHelper.canOpenUsageSettings(wnd)) {
			DialogHelper.show(wnd, "no_usage_permission", wnd.getString(R.string.pref_screen_filter_title),
					wnd.getString(R.string.no_usage_permission), wnd.getString(R.string.allow),
					wnd.getString(android.R.string.cancel));
		}
	}

	/**
	 * Keeps manage_wifi under the same rule used in setupPrefs and in the use_vpn branch of
	 * onSharedPreferenceChanged: enabled only when neither VPN mode nor auto-sync toggling is on.
	 */
	public static void refreshVpnPrefs(PrefPageController page) {
		Activity act = page.getActivity();
		PreferenceManager preMgr = page.getPreferenceManager();
		CheckBoxPreference useVpn = (CheckBoxPreference) preMgr.findPreference("use_vpn");
		if (useVpn != null) {
			useVpn.setChecked(PrefWnd.isUseVpn(act));
		}
		Preference manageWifi = preMgr.findPreference("manage_wifi");
		if (manageWifi != null) {
			manageWifi.setEnabled(!PrefWnd.isUseVpn(act) && !PrefWnd.isToggleAutoSync(act));
		}
	}

	static void updateFilterSummary(PrefPageController page, blSwitchPreference pref, int mode) {
		page.setFilterSummary(pref, mode);
	}

	/**
	 * Syncs the checkbox with the given install state; a missing preference on the current
	 * sub-screen is ignored.
	 */
	public static void setScreenLockInstalled(PrefPageController page, boolean installed) {
		CheckBoxPreference cb = (CheckBoxPreference) page.getPreferenceManager()
				.findPreference("auto_screen_off_install");
		if (cb != null) {
			cb.setChecked(installed);
		}
	}

	/**
	 * Writes seven start and seven stop times under keys suffixed 0 to 6, so both arrays need at
	 * least seven entries; the weekday flag and all fourteen times go in one editor so they are
	 * applied together.
	 */
	static void saveNightModeTimes(PrefPageController page, boolean weekday, long[] starts, long[] stops) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(page.getActivity()).edit();
		editor.putBoolean("night_mode_weekday", weekday);
		for (int i = 0; i < 7; ++i) {
			editor.putLong("night_mode_start_" + i, starts[i]);
			editor.putLong("night_mode_stop_" + i, stops[i]);
		}
		Editors.apply(editor);
	}

	static String lowBatteryDesc(PrefPageController page, int percent) {
		return page.getLowBatteryDesc(percent);
	}

	static String disableDelayDesc(PrefPageController page, long seconds) {
		return page.getDisableDelayDesc(seconds);
	}

	/**
	 * Forwards to updateNightPrefsEnabled, where a true argument disables the three night-only
	 * options.
	 */
	static void updateNightPrefs(PrefPageController page, boolean airplaneNight) {
		page.updateNightPrefsEnabled(airplaneNight);
	}

	public PrefPageController(PrefWnd wnd) {
		super(wnd);
	}

    /**
     * Runs the delayed task posted in onCreate for the system page; onPause removes that task if
     * it has not run yet.
     */
    Handler handler;
    private Runnable delayedTask;

	/**
	 * Chooses the XML sub-screen from the intent extras and records settings paths for the window;
	 * when no index matches, loadPref stays null and that null is passed to loadPrefXml.
	 */
	@Override
	public void onCreate() {
		handler = new PrefReloadHandler();
		final Activity act = getActivity();
		pageIndex = -1;
		final Bundle extras = act.getIntent().getExtras();
		String loadPref = null;
		if (extras != null) {
			PrefWnd wnd = (PrefWnd) act;
			// The page index travels under the PrefWnd.SSP_FILE_SUFFIX key; a missing entry yields
			// -1, which falls through every branch below.
			pageIndex = extras.getInt(PrefWnd.SSP_FILE_SUFFIX, -1);
			if (pageIndex == PAGE_INDEX_SYS) {
				loadPref = "sys_battery_settings";
                delayedTask = new ActivityFinisher(this);
                // Only the system page posts this task, 730 ms after creation; onPause cancels it
                // while it is still pending.
                handler.postDelayed(delayedTask, 730);
				PrefWnd.setSettingsPath(wnd, "/Settings/Sys");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/Sys");
			} else if (pageIndex == PAGE_INDEX_UTILS) {
				loadPref = "utilities";
				PrefWnd.setSettingsPath(wnd, "/Settings/Utils");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/Utils");
			} else if (pageIndex == PAGE_INDEX_DAY_MODE) {
				loadPref = "day_mode_screen";
				PrefWnd.setSettingsPath(wnd, "/Settings/DayMode");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/DayMode");
			} else if (pageIndex == PAGE_INDEX_NIGHT_MODE) {
				loadPref = "night_mode_screen";
				PrefWnd.setSettingsPath(wnd, "/Settings/NightMode");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/NightMode");
			} else if (pageIndex == PAGE_INDEX_NOTI_ICON) {
				loadPref = "noti_group";
				PrefWnd.setSettingsPath(wnd, "/Settings/Notification");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/Notification");
			} else if (pageIndex == PAGE_INDEX_MISC) {
				loadPref = "ps_data_switcher";
				PrefWnd.setSettingsPath(wnd, "/Settings/MiscPowerSaving");
				PrefWnd.setAdSettingsPath(wnd, "/Ad/Settings/MiscPowerSaving");
			}
		}
		loadPrefXml(R.xml.settings, loadPref);
		// Snapshot of night-mode state taken before any edits, so applyChanges can tell whether
		// the schedule must be redone.
		savedNightMode = PrefWnd.isNightMode(act);
		savedAlarmTimes = PrefWnd.getNightModeSchedule(act);
		savedAirplaneNight = PrefWnd.isAirplaneNightEnabled(act);
	}

	/**
	 * Dispatches on pageIndex; the final else covers both the misc index and any unmatched index
	 * and sets up every group, then applyAdSettings runs in all cases.
	 */
	@Override
	public void setupPrefs() {
		if (pageIndex == PAGE_INDEX_SYS) {
			setupSystemPrefs();
		} else if (pageIndex == PAGE_INDEX_UTILS) {
			setupBatteryAndTempPrefs();
		} else if (pageIndex == PAGE_INDEX_DAY_MODE) {
			setupDayModePrefs();
		} else if (pageIndex == PAGE_INDEX_NIGHT_MODE) {
			setupNightModePrefs();
		} else if (pageIndex == PAGE_INDEX_NOTI_ICON) {
			setupNotiIconPrefs();
		} else {
			Activity act = getActivity();
			Resources res = act.getResources();
			PreferenceManager preMgr = getPreferenceManager();
	
			CheckBoxPreference appEnabled = (CheckBoxPreference)preMgr.findPreference("app_enabled");
			if (appEnabled != null) {
			    appEnabled.setOnPreferenceChangeListener(new PrefChangeListener(this));
			}
	
			CheckBoxPreference statusWhenDisabled = (CheckBoxPreference)preMgr.findPreference("show_status_when_disabled");
			if (statusWhenDisabled != null) {
			    statusWhenDisabled.setOnPreferenceChangeListener(new ShowStatusListener(this));
			}
			// Run once at setup so the notification group reflects the current app-enabled and
			// show-status values before any change arrives.
			updateNotiGroupState();
	
			CheckBoxPreference toggleAutoSync = (CheckBoxPreference)preMgr.findPreference("toggle_auto_sync");
			if (toggleAutoSync != null) {
			    toggleAutoSync.setOnPreferenceChangeListener(new AutoSyncListener(this));
			}
	
			CheckBoxPreference alsoToggleAutoSync = (CheckBoxPreference)preMgr.findPreference("also_toggle_auto_sync");
			if (null != alsoToggleAutoSync) {
				// Mirrors the main auto-sync toggle: this secondary option is usable only while
				// auto-sync toggling itself is off.
				alsoToggleAutoSync.setEnabled(!PrefWnd.isToggleAutoSync(act));
			}
	
			CheckBoxPreference refreshNetwork = (CheckBoxPreference)preMgr.findPreference("auto_refresh_network");
			if (refreshNetwork != null) {
				refreshNetwork.setOnPreferenceChangeListener(new PreferenceChangeHandler2(this));
			}
	
			CheckBoxPreference manageWifi = (CheckBoxPreference)preMgr.findPreference("manage_wifi");
			if (manageWifi != null) {
				manageWifi.setOnPreferenceChangeListener(new StopWhenWifiListener(this));
				manageWifi.setEnabled(!PrefWnd.isToggleAutoSync(act) &&
					!PrefWnd.isUseVpn(act));
			}
	
			Preference stopWhenWifi = preMgr.findPreference("stop_when_wifi");
			if (stopWhenWifi != null) {
				// stop_when_wifi is usable only when neither Wi-Fi management nor auto-sync
				// toggling is on.
				stopWhenWifi.setEnabled(!PrefWnd.isManageWifi(act) && !PrefWnd.isToggleAutoSync(act));
			}
	
			ProgressPref progTraffic = (ProgressPref) preMgr.findPreference("low_traffic");
			if (progTraffic != null) {
				progTraffic.dialogTitleRes = R.string.pref_low_traffic_title;
				progTraffic.setRange(2, 200);
				// The stored threshold is divided by 8 for the displayed value and then by 10 for
				// the slider position, e.g. a stored 800 gives progress 100, slider 10 and a
				// summary showing 100.
				int progress = PrefWnd.getLowTrafficThreshold(act) / 8;
				progTraffic.setProgress(progress / 10);
				progTraffic.setSummary(act.getString(R.string.pref_low_traffic_desc, progress));
				progTraffic.setOnPreferenceChangeListener(new LowTrafficPrefListener(this));
				progTraffic.valueListener = new LowTrafficValueListener(this); 
			}
	
			setupNotiIconPrefs();
	
			setupDayModePrefs();
	
			setupNightModePrefs();
	
			Activity act1 = getActivity();
			PreferenceManager preMgr1 = getPreferenceManager();

			Preference scrOnOff = preMgr1.findPreference("screen_off_snd");
			if (scrOnOff != null) {
				scrOnOff.setEnabled(PrefWnd.isAppEnabled(act1));
				scrOnOff.setOnPreferenceClickListener(new ScreenOffSoundClickListener(this));
			}
	
			CheckBoxPreference rootAccess = (CheckBoxPreference)preMgr1.findPreference("root_access");
			if (rootAccess != null) {
				// When root access cannot be used, the box is unchecked (which persists false)
				// before it is removed from the screen, so no stale true value is left behind.
				if (PrefWnd.canUseRootAccess()) {
					rootAccess.setEnabled(true);
				} else {
					rootAccess.setChecked(false);
					rootAccess.setEnabled(false);
	
					PreferenceScreen scr = getPreferenceScreen();
					if (scr != null) {
						scr.removePreference(rootAccess);
					}
				}
			}
	
			Preference htcPowerSaving = preMgr1.findPreference("disable_htc_power_saving");
			if (htcPowerSaving != null) {
				htcPowerSaving.setEnabled(PrefWnd.isAppEnabled(act1));
			}
	
			Preference samsungPowerSaving = preMgr1.findPreference("disable_samsung_power_saving");
			if (samsungPowerSaving != null) {
				samsungPowerSaving.setEnabled(PrefWnd.isAppEnabled(act1));
			}
	
			setupBatteryAndTempPrefs();
	
			setupSystemPrefs();
	
			// pro is false only in the free build without a licence. In every
			// other case the pro entry arrays are used.
			final boolean pro;
			if (AppConfig.getInstance().free &&
					!AppConfig.getInstance().licensed) {
				pro = false;
			} else {
				pro = true;
			}
	
			ListPreference enDataDelay = (ListPreference) preMgr.findPreference("delay_to_enable_data");
			if (enDataDelay != null) {
				// Only the displayed labels differ between builds; setValue still uses the stored
				// delay, so the value must also appear in the matching values array for the list
				// to show it as selected.
				enDataDelay.setEntries(res.getStringArray(pro ? R.array.pref_delay_to_enable_times_pro :
					R.array.pref_delay_to_enable_times_free));
				enDataDelay.setValue(Long.toString(PrefWnd.getDelayToEnableData(act)));
				enDataDelay.setOnPreferenceChangeListener(new DelayEnableListener(this));
				enDataDelay.setSummary(getEnableDelayDesc(PrefWnd.getDelayToEnableData(act)));
				enDataDelay.setEnabled(!PrefWnd.isToggleAutoSync(act));
			}
	
			ListPreference disDataDelay = (ListPreference) preMgr.findPreference("delay_to_disable_data");
			if (disDataDelay != null) {
				disDataDelay.setEntries(res.getStringArray(pro ? R.array.pref_delay_to_disable_times_pro :
					R.array.pref_delay_to_disable_times_free));
				disDataDelay.setValue(Long.toString(PrefWnd.getDelayToDisableData(act)));
				disDataDelay.setOnPreferenceChangeListener(new DelayDisableListener(this));
				disDataDelay.setSummary(getDisableDelayDesc(PrefWnd.getDelayToDisableData(act)));
				disDataDelay.setEnabled(!PrefWnd.isToggleAutoSync(act));
			}
	
			// Temperature unit
			ListPreference tempUnit = (ListPreference)preMgr.findPreference("temp_unit");
			if (tempUnit != null) {
				// Index 0 stands for Celsius and 1 for the other unit; the title is taken from the
				// list entries at that same index.
				int tu = PrefWnd.isTempUnitCelsius(act) ? 0 : 1;
				tempUnit.setValue(Integer.toString(tu));
				tempUnit.setTitle(tempUnit.getEntries()[tu]);
				tempUnit.setOnPreferenceChangeListener(new TempUnitListener(this));
			}
	
			AppConfig ac = AppConfig.getInstance();
			AppContext ctx = AppContext.getInstance();

			// In the free build a missing purchase record clears the licensed flag; code after
			// this point, such as the about summary, sees the updated flag.
			if (ac.free) {
				if (LicWnd.findPurchasedLicense(act) == null) {
					AppConfig.getInstance().licensed = false;
				}
			}
	
			Preference logOnOffPref = preMgr.findPreference("log_onoff");
			if (null != logOnOffPref) {
				logOnOffPref.setOnPreferenceClickListener(new LogOnOffClickListener(this));
			}
	
			Preference openWhiteAppPref = preMgr.findPreference("white_app");
			if (null != openWhiteAppPref) {
				openWhiteAppPref.setOnPreferenceClickListener(new OpenWhiteAppListener(this));
			}
	
			Preference blackAppPref = preMgr.findPreference("black_app");
			if (null != blackAppPref) {
				blackAppPref.setOnPreferenceClickListener(new BlackAppPreferenceListener(this));
			}

			Preference useApnPref = preMgr.findPreference("use_apn");
			if (null != useApnPref) {
				// The APN option is offered only below Ice Cream Sandwich and when the phone type
				// is 1; otherwise it is removed from the advanced category.
				boolean hasApn = DeviceInfo2.getSdkInt() < VERSION_CODES.ICE_CREAM_SANDWICH &&
						ConnectivityToggles.getPhoneType2() == 1;
				useApnPref.setEnabled(hasApn);

				if (!hasApn) {
					PreferenceCategory cat = (PreferenceCategory)preMgr.findPreference("adv_opt_group");
					if (cat != null) {
						cat.removePreference(useApnPref);
					}
				}
			}

			Preference useVpnPref = preMgr.findPreference("use_vpn");
			if (null != useVpnPref) {
				// VPN mode is shown only when VPN is supported, mobile data cannot be toggled
				// directly and the device is not Wi-Fi-only; in every other case the preference is
				// removed from the screen.
				boolean skip = VpnHelper.isSupported() &&
						!ConnectivityToggles.canToggleMobileData(ctx) &&
						!ConnectivityToggles.isWifiOnlyDevice();
				useVpnPref.setEnabled(skip);

				if (!skip) {
					PreferenceScreen scr = getPreferenceScreen();
					if (scr != null) {
						scr.removePreference(useVpnPref);
					}
				}
			}

			ListPreference themePref = (ListPreference) preMgr.findPreference("app_theme");
			if (null != themePref) {
				themePref.setOnPreferenceChangeListener(new ThemePreferenceListener(this));
				int theme = PrefWnd.getAppTheme(act);
				String[] items = act.getResources().getStringArray(R.array.pref_app_themes);
				// Clamps the stored theme into the array bounds before indexing, e.g. theme 5 with
				// three entries shows entry 2, and -1 shows entry 0.
				if (theme >= items.length) {
					theme = items.length - 1;
				}
				if (theme < 0) {
					theme = 0;
				}
				themePref.setSummary(items[theme]);
			}
	
			Preference selLang = preMgr.findPreference("sel_lang");
			if (null != selLang) {
				selLang.setOnPreferenceClickListener(new LanguageClickListener(this, ctx));
	
				// A null locale means no explicit language was chosen, so the default-language
				// label is shown.
				if (null != ctx.settings.locale) {
					selLang.setSummary(LocaleManager.getDisplayName(ctx.settings.locale));
				} else {
					selLang.setSummary(act.getString(R.string.bl_pref_sel_language_default));
				}
			}
	
	        Preference appLog = preMgr.findPreference("app_log");
	        if (null != appLog) {
	            appLog.setOnPreferenceClickListener(new AppLogClickListener(this));
	        }

			Preference shareApp = preMgr.findPreference("share_app");
			if (shareApp != null) {
				shareApp.setOnPreferenceClickListener(new PreferenceClickListener(this));
			}
	
			Preference moreApps = preMgr.findPreference("more_apps");
			if (moreApps != null) {
				moreApps.setOnPreferenceClickListener(new MoreAppsClickListener(this));
			}
	
			Preference about = preMgr.findPreference("about");
			if (about != null) {
				about.setOnPreferenceClickListener(new AboutClickListener(this));
	
				// A free build shows the purchase order details only when licensed and a purchase
				// record is found; a non-free build shows the first-run time in trialDescFormat
				// only when that time is positive and the format is set.
				if (ac.free) {
					if (ac.licensed) {
						PurchaseInfo info = LicWnd.findPurchasedLicense(act);
						if (info != null) {
							about.setSummary(act.getString(R.string.lic_purchased_order_info,
									LicWnd.getProductName(info.productId),
									DateFormat.format("yyyy/MM/dd kk:mm:ss", info.purchaseTime)));
						}
					}
				} else if (!ac.free) {
					long ms = ctx.firstRunTime;
					if (ms > 0) {
						String format = ctx.trialDescFormat;
						if (format != null) {
							// The first-run time is rendered with date, year and time so the
							// summary carries a full timestamp.
							String when = DateUtils.formatDateTime(act, ms,
									DateUtils.FORMAT_SHOW_TIME |
									DateUtils.FORMAT_SHOW_YEAR |
									DateUtils.FORMAT_SHOW_DATE);
							about.setSummary(String.format(format, when));
						}
					}
				}
			}
		}
		PrefWnd.applyAdSettings((PrefWnd)getActivity());
	}

	/**
	 * Cancels the pending delayed task so it does not run once the page is paused; on pages that
	 * never posted one, delayedTask stays null and nothing is removed.
	 */
	@Override
	public void onPause() {
        if (delayedTask != null) {
            handler.removeCallbacks(delayedTask);
        }
	}

	/**
	 * Refreshes the checked state and summary of each filter switch that exists on the current
	 * screen; modes 1, 2 and 3 are the general, day and night filters used elsewhere in this
	 * class.
	 */
	@Override
	public void updateScreenFilterPrefs() {
		final Activity act = getActivity();
		PreferenceManager preMgr = getPreferenceManager();

		blSwitchPreference pref = (blSwitchPreference) preMgr.findPreference("screen_filter");
		if (null != pref) {
			pref.setChecked(ScreenFilterPrefs.isEnabled(act, 1));
			setFilterSummary(pref, 1);
		}

		blSwitchPreference prefDay = (blSwitchPreference) preMgr.findPreference("screen_filter_day");
		if (null != prefDay) {
			prefDay.setChecked(ScreenFilterPrefs.isEnabled(act, 2));
			setFilterSummary(prefDay, 2);
		}

		blSwitchPreference prefNight = (blSwitchPreference) preMgr.findPreference("screen_filter_night");
		if (null != prefNight) {
			prefNight.setChecked(ScreenFilterPrefs.isEnabled(act, 3));
			setFilterSummary(prefNight, 3);
		}
	}

	private boolean savedNightMode;
	private long [] savedAlarmTimes;
	private boolean savedAirplaneNight;

	/**
	 * Called after edits to commit side effects: backup request, night-mode rescheduling, battery
	 * and temperature alarms, then a broadcast to this app's own package.
	 */
	@Override
	public void applyChanges() {
		Context ctx = getActivity();
		// backupPending is set by onSharedPreferenceChanged for any non-empty key, so a backup is
		// requested once per batch rather than per change.
		if (backupPending) {
			MyBackupAgent.requestBackup(ctx);
			backupPending = false;
		}

		boolean nightMode = PrefWnd.isNightMode(ctx);
		// The schedule is compared entry by entry only when the snapshot has exactly 14 entries; a
		// snapshot of any other length counts as changed.
		boolean updated = nightMode != savedNightMode;
		long [] alarmTimes = PrefWnd.getNightModeSchedule(ctx);
		if (!updated) {
			if (14 == savedAlarmTimes.length) {
				for (int i = 0; i < 14; ++i) {
					if (alarmTimes[i] != savedAlarmTimes[i]) {
						updated = true;
						break;
					}
				}
			} else {
				updated = true;
			}
		}
		boolean airplaneNight = PrefWnd.isAirplaneNightEnabled(ctx);
		if (!updated && airplaneNight != savedAirplaneNight) {
			updated = true;
		}
		if (updated) {
			// Night mode is rescheduled only when its flag, any schedule entry or the
			// airplane-night flag differs from the snapshot.
			AlarmRecv.scheduleNightMode(ctx, false, true);
		}
		// The snapshot is refreshed whether or not a reschedule happened, so the next call
		// compares against the values just applied.
		savedNightMode = nightMode;
		savedAlarmTimes = alarmTimes;
		savedAirplaneNight = airplaneNight;

		if (fullBatteryChanged) {
			fullBatteryChanged = false;
			BatteryAlarmRecv.scheduleFullBatteryAlarm(ctx);
		}
		if (lowBatteryChanged) {
			lowBatteryChanged = false;
			BatteryAlarmRecv.scheduleLowBatteryAlarm(ctx);
		}
		if (highTempChanged) {
			highTempChanged = false;
			TemperatureAlarmRecv.scheduleHighTemperatureAlarm(ctx);
		}
		if (lowTempChanged) {
			lowTempChanged = false;
			TemperatureAlarmRecv.scheduleLowTemperatureAlarm(ctx);
		}

		// notify this app's own receivers that the settings were updated
		Intent it = new Intent("com.lorsaza.gphone.aDataOnOff.pref.UpdatedAction");
		// Setting the package restricts delivery of the broadcast to receivers inside this app.
		it.setPackage(ctx.getPackageName());
		ctx.sendBroadcast(it);
	}

	@Override
	public void registerListener() {
		PreferenceManager.getDefaultSharedPreferences(getActivity())
			.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void unregisterListener() {
		PreferenceManager.getDefaultSharedPreferences(getActivity())
			.unregisterOnSharedPreferenceChangeListener(this);
	}

	private boolean backupPending;

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// TextUtils.isEmpty is true for null as well as for an empty key, so both are ignored
		// before any state is touched.
		if (TextUtils.isEmpty(key)) {
			return;
		}
		Activity act = getActivity();
		PreferenceManager preMgr = getPreferenceManager();
		backupPending = true;
		if (key.equals("auto_screen_off_enable")) {
			boolean enable = PrefWnd.isAutoScreenOffEnabled(act);
			AppContext ctx = AppContext.getInstance();
			if (enable) {
				// Turning auto screen-off on starts the monitors; turning it off calls
				// restartPendingTask instead.
				MainRecv.startMonitors(act, ctx);
			} else {
				MainRecv.restartPendingTask(ctx);
			}
		} else if (key.equals("auto_screen_off_sensor") ||
				key.equals("auto_screen_off_land")) {
			// Sensor and landscape options restart the pending task and then start the monitors so
			// the new options take effect.
			AppContext ctx = AppContext.getInstance();
			MainRecv.restartPendingTask(ctx);
			MainRecv.startMonitors(act, ctx);
		} else if (key.equals("noty_app_stop")) {
			NotificationHelper.showStoppedNotification(act, PrefWnd.isAppStopNotyEnabled(act));
		} else if (key.equals("noti_icon_bg_color") ||
				key.equals("noti_icon_text_color") ||
				key.equals("noti_icon_btn_color")) {
			// The boolean passed to updateConnection is true for the colour and priority keys and
			// false for the sensitive-content key.
			MainRecv.updateConnection(act, true);
		} else if (key.equals("noty_priority")) {
			Preference pref = preMgr.findPreference(key);
			if (null != pref) {
				int pri = PrefWnd.getNotyPriority(act);
				pref.setSummary(getNotyPriorityDesc(pri));
			}
			MainRecv.updateConnection(act, true);
		} else if (key.equals("noty_sensitive")) {
			MainRecv.updateConnection(act, false);
		} else if (key.equals("app_enabled")) {
			updateNotiGroupState();
		} else if (key.equals("show_status_when_disabled")) {
			updateNotiGroupState();
		} else if (key.equals("full_battery_enable") || key.equals("full_battery_level")) {
			// Battery and temperature changes only raise flags here; the alarms are rescheduled
			// later in applyChanges.
			fullBatteryChanged = true;
		} else if (key.equals("low_battery_enable") || key.equals("low_battery_level")) {
			lowBatteryChanged = true;
		} else if (key.equals("high_temperature_enable") || key.equals("high_temperature")) {
			highTempChanged = true;
		} else if (key.equals("low_temperature_enable") || key.equals("low_temperature")) {
			lowTempChanged = true;
		} else if (key.equals("toggle_screen_filter_day") ||
				key.equals("toggle_screen_filter_night") ||
				key.equals("day_mode") ||
				key.equals("night_mode")) {
			ScreenFilterController.refresh(act);
		} else if (key.equals("root_access")) {
			// Only the switch to enabled triggers the dialog and the root request; if the request
			// fails, unchecking the box persists false and re-enters this method with the same
			// key, where the stored value is now false and the branch ends.
			if (PrefWnd.isRootAccessEnabled(act)) {
				PrefWnd.showRootAccessDialog(act);
				boolean ok = RootChecker.requestRoot();
				if (!ok) {
					CheckBoxPreference cbp = (CheckBoxPreference) preMgr.findPreference(key);
					if (cbp != null) {
						cbp.setChecked(false);
					}
				}
			}
		} else if (key.equals("use_vpn")) {
			if (PrefWnd.isUseVpn(act)) {
				// Permission is requested only when VPN mode was just turned on, using request
				// code 4.
				VpnHelper.requestPermission((PrefWnd)act, 4);
			}
			Preference manageWifi = preMgr.findPreference("manage_wifi");
			if (manageWifi != null) {
				manageWifi.setEnabled(!PrefWnd.isUseVpn(act) && !PrefWnd.isToggleAutoSync(act));
			}
		}
	}

	/**
	 * Shows or removes notification-icon options according to API support; an unsupported option
	 * is disabled and also removed from the screen.
	 */
	private void setupNotiIconPrefs() {
		Activity act = getActivity();
		PreferenceManager preMgr = getPreferenceManager();

		Preference notiIconTheme = preMgr.findPreference("noti_icon_theme");
		if (notiIconTheme != null) {
			notiIconTheme.setOnPreferenceClickListener(new NotiIconThemeClickListener(this));
		}

		// This flag first gates the background and text colours and is then reassigned below to
		// the Jelly Bean check, which gates the button colour and action-button editing.
		boolean isEnabled = NotificationHelper.isApiAtLeast13();
		Preference bgColor = preMgr.findPreference("noti_icon_bg_color");
		if (bgColor != null) {
			bgColor.setEnabled(isEnabled);
			if (!isEnabled) {
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(bgColor);
				}
			}
		}

		Preference textColor = preMgr.findPreference("noti_icon_text_color");
		if (textColor != null) {
			textColor.setEnabled(isEnabled);
			if (!isEnabled) {
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(textColor);
				}
			}
		}

		isEnabled = NotificationHelper.isJellyBeanOrLater();
		Preference btnColor = getPreferenceManager().findPreference("noti_icon_btn_color");
		if (btnColor != null) {
			btnColor.setEnabled(isEnabled);
			if (!isEnabled) {
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(btnColor);
				}
			}
		}

		Preference action = getPreferenceManager().findPreference("noti_edit_action_btns");
		if (action != null) {
			if (isEnabled) {
				action.setOnPreferenceClickListener(new EditActionsClickListener(this));
				action.setEnabled(true);
			} else {
				action.setEnabled(false);
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(action);
				}
			}
		}

		Preference pri = preMgr.findPreference("noty_priority");
		if (pri != null) {
			// Priority is kept only where expanded notification views are supported; its summary
			// comes from getNotyPriorityDesc.
			if (NotificationHelper.supportsExpandedViews()) {
				int p = PrefWnd.getNotyPriority(act);
				pri.setSummary(getNotyPriorityDesc(p));
			} else {
				pri.setEnabled(false);
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(pri);
				}
			}
		}

		CheckBoxPreference sensitive = (CheckBoxPreference) preMgr.findPreference("noty_sensitive");
		if (sensitive != null) {
			// The sensitive-content option is removed below Lollipop.
			if (DeviceInfo2.getSdkInt() < VERSION_CODES.LOLLIPOP) {
				sensitive.setEnabled(false);

				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(sensitive);
				}
			}
		}

		CheckBoxPreference notyIcon = (CheckBoxPreference) preMgr.findPreference("sf_noty_icon");
		if (notyIcon != null) {
			notyIcon.setChecked(ScreenFilterPrefs.isNotyIconEnabled(act));
			notyIcon.setOnPreferenceChangeListener(new SfNotyIconChangeListener(this));
		}
	}

	/**
	 * The degree is stored in Celsius and converted only when the unit setting is not Celsius; the
	 * high or low summary string receives the degree and the unit letter.
	 */
	static void setTemperatureSummary(Context ctx, Preference pref, float degree, boolean high) {
		String unit;
		if (PrefWnd.isTempUnitCelsius(ctx)) {
			unit = "C";
		} else {
			unit = "F";
			degree = BatteryUtil.toFahrenheit(degree);
		}
		int resId;
		if (high) {
			resId = R.string.pref_high_temperature_degree_desc;
		} else {
			resId = R.string.pref_low_temperature_degree_desc;
		}
		pref.setSummary(ctx.getString(resId, degree, unit));
	}

	/**
	 * Wires sound, battery, temperature, filter and screen-off preferences; each block is skipped
	 * when its preference is not on the loaded screen.
	 */
	private void setupBatteryAndTempPrefs() {
		final Activity act = getActivity();
		final Activity act1 = getActivity();
		PreferenceManager preMgr = getPreferenceManager();

		Preference fullSound = preMgr.findPreference("full_battery_sound");
		if (null != fullSound) {
			fullSound.setSummary(getRingtoneTitle(PrefWnd.getFullBatterySoundUri(act1)));
			// The four sound preferences share one listener instance created at field
			// initialisation.
			fullSound.setOnPreferenceChangeListener(preferenceChangeListener);
		}

		Preference lowSound = preMgr.findPreference("low_battery_sound");
		if (null != lowSound) {
			lowSound.setSummary(getRingtoneTitle(PrefWnd.getLowBatterySoundUri(act1)));
			lowSound.setOnPreferenceChangeListener(preferenceChangeListener);
		}

		Preference highTempSound = preMgr.findPreference("high_temperature_sound");
		if (null != highTempSound) {
			highTempSound.setSummary(getRingtoneTitle(PrefWnd.getHighTemperatureSoundUri(act1)));
			highTempSound.setOnPreferenceChangeListener(preferenceChangeListener);
		}

		Preference lowTempSound = preMgr.findPreference("low_temperature_sound");
		if (null != lowTempSound) {
			lowTempSound.setSummary(getRingtoneTitle(PrefWnd.getLowTemperatureSoundUri(act1)));
			lowTempSound.setOnPreferenceChangeListener(preferenceChangeListener);
		}

		ProgressPref progPref = (ProgressPref) preMgr.findPreference("full_battery_level");
		if (progPref != null) {
			progPref.dialogTitleRes = R.string.pref_full_battery_level_dlg;
			progPref.setRange(80, 100);
			int progress = PrefWnd.getFullBatteryLevel(act1);
			// Stored levels are clamped into the slider range before display, e.g. a stored 75
			// shows as 80 and a stored 105 as 100.
			progress = Math.max(80, progress);
			progress = Math.min(100, progress);
			progPref.setProgress(progress);
			progPref.setSummary(act1.getString(R.string.pref_full_battery_level_desc, progress));
			progPref.setOnPreferenceChangeListener(new FullBatteryLevelListener(this));
		}
		progPref = (ProgressPref) preMgr.findPreference("low_battery_level");
		if (progPref != null) {
			progPref.dialogTitleRes = R.string.pref_low_battery_level_dlg;
			progPref.setRange(5, 40);
			int progress = PrefWnd.getLowBatteryLevel(act1);
			progress = Math.max(5, progress);
			progress = Math.min(40, progress);
			progPref.setProgress(progress);
			progPref.setSummary(act1.getString(R.string.pref_low_battery_noty_level_desc, progress));
			progPref.setOnPreferenceChangeListener(new LowBatteryLevelChangeListener(this));
		}

		progPref = (ProgressPref) preMgr.findPreference("high_temperature");
		if (progPref != null) {
			progPref.dialogTitleRes = R.string.pref_temperature_degree_dlg;
			final int highestTemp = 70;
			final int lowestTemp = 30;
			// The slider works in half degrees, so 30 to 70 degrees becomes 60 to 140; a stored
			// 45.3 gives (int)90.6 = 90 and a summary of 45.0.
			progPref.setRange(lowestTemp * 2, highestTemp * 2);
			int progress = (int)(PrefWnd.getHighTemperature(act1) * 2);
			progress = Math.max(lowestTemp * 2, progress);
			progress = Math.min(highestTemp * 2, progress);
			progPref.setProgress(progress);
			setTemperatureSummary(act1, progPref, (float)progress / 2, true);
			progPref.setOnPreferenceChangeListener(new ScaledValueChangeListener(this));
			progPref.valueListener = new SeekLabelFormatter(this); 
		}

		progPref = (ProgressPref) preMgr.findPreference("low_temperature");
		if (progPref != null) {
			progPref.dialogTitleRes = R.string.pref_temperature_degree_dlg;
			final int highestTemp = 40;
			final int lowestTemp = 10;

			// Same half-degree scale for the low threshold, so 10 to 40 degrees becomes 20 to 80.
			progPref.setRange(lowestTemp * 2, highestTemp * 2);
			int progress = (int)(PrefWnd.getLowTemperature(act1) * 2);
			progress = Math.max(lowestTemp * 2, progress);
			progress = Math.min(highestTemp * 2, progress);
			progPref.setProgress(progress);
			setTemperatureSummary(act1, progPref, (float)progress / 2, false);
			progPref.setOnPreferenceChangeListener(new LowTempLevelListener(this));
			progPref.valueListener = new SeekLabelFormatter(this);
		}

		PreferenceManager preMgr1 = getPreferenceManager();
		Preference refreshNetwork = preMgr1.findPreference("refresh_network");
		if (refreshNetwork != null) {
			refreshNetwork.setOnPreferenceClickListener(new RefreshNetworkClickListener(this));
		}

		blSwitchPreference pref = (blSwitchPreference) preMgr1.findPreference("screen_filter");
		if (null != pref) {
			pref.setChecked(ScreenFilterPrefs.isEnabled(act, 1));
			pref.setOnPreferenceChangeListener(new ScreenFilterChangeListener(this));
			pref.setOnPreferenceClickListener(new ScreenFilterOpenListener(this));
			setFilterSummary(pref, 1);
		}

		CheckBoxPreference sl = (CheckBoxPreference) preMgr1.findPreference("auto_screen_off_install");
		if (sl != null) {
			// Screen-lock options are disabled below Froyo; from Froyo on, the install box
			// reflects whether the device admin is active.
			if (DeviceInfo2.getSdkInt() < VERSION_CODES.FROYO) {
				sl.setEnabled(false);
			} else {
				sl.setChecked(ScreenLockDeviceAdminRecv2.isAdminActive2(act));
				sl.setOnPreferenceChangeListener(new ScreenLockPrefListener(this));
			}
		}

		sl = (CheckBoxPreference) preMgr1.findPreference("auto_screen_off_enable");
		if (sl != null) {
			if (DeviceInfo2.getSdkInt() < VERSION_CODES.FROYO) {
				sl.setEnabled(false);
			} else {
				sl.setOnPreferenceChangeListener(new AutoScreenOffEnableListener(this));
			}
		}

		ListPreference lp = (ListPreference) preMgr1.findPreference("auto_screen_off_time");
		if (lp != null) {
			if (DeviceInfo2.getSdkInt() < VERSION_CODES.FROYO) {
				lp.setEnabled(false);
			} else {
				// Same free-and-unlicensed rule as in setupPrefs, evaluated with the licensed flag
				// as it stands when this method runs.
				final boolean pro;
				if (AppConfig.getInstance().free &&
						!AppConfig.getInstance().licensed) {
					pro = false;
				} else {
					pro = true;
				}
				Resources res = act.getResources();
				lp.setEntries(res.getStringArray(pro ? R.array.pref_auto_screen_off_times_pro :
					R.array.pref_auto_screen_off_times_free));
				lp.setValue(Long.toString(PrefWnd.getAutoScreenOffTime(act)));
				lp.setOnPreferenceChangeListener(new AutoScreenOffTimeListener(this));
			}
		}

		Preference pref1 = preMgr1.findPreference("auto_screen_off_sensor");
		if (pref1 != null) {
			// Without the sensor the option is disabled and removed from the screen.
			boolean hasSensor = SensorChecker.hasSensor(act);
			pref1.setEnabled(hasSensor);
			if (!hasSensor) {
				PreferenceScreen scr = getPreferenceScreen();
				if (scr != null) {
					scr.removePreference(pref1);
				}
			}
		}
	}

	/**
	 * Wires the day-mode options; the interval list labels depend on the pro flag while its value
	 * and summary come from the stored day interval.
	 */
	private void setupDayModePrefs() {
		Activity act = getActivity();
		final boolean pro;
		if (AppConfig.getInstance().free &&
				!AppConfig.getInstance().licensed) {
			pro = false;
		} else {
			pro = true;
		}

		PreferenceManager preMgr = getPreferenceManager();

		CheckBoxPreference cb = (CheckBoxPreference) preMgr.findPreference("day_mode");
		if (null != cb) {
			cb.setOnPreferenceChangeListener(new DayModeChangeListener(this));
		}

		ListPreference lp = (ListPreference) preMgr.findPreference("switch_interval");
		if (null != lp) {
			Resources res = act.getResources();
			lp.setEntries(res.getStringArray(pro ? R.array.pref_switch_intervals_pro :
				R.array.pref_switch_intervals_free));

			lp.setValue(Long.toString(PrefWnd.getDaySwitchInterval(act)));
			lp.setOnPreferenceChangeListener(new SwitchIntervalListener(this));
			lp.setSummary(getSwitchIntervalDesc(PrefWnd.getDaySwitchInterval(act)));
		}

		cb = (CheckBoxPreference) preMgr.findPreference("stay_awake");
		if (null != cb) {
			cb.setOnPreferenceChangeListener(new StayAwakeListener(this));
		}

		lp = (ListPreference) preMgr.findPreference("stay_awake_power_source");
		if (null != lp) {
			int t = PrefWnd.getStayAwakePowerSource(act);
			lp.setValue(Integer.toString(t));
			lp.setOnPreferenceChangeListener(new StayAwakePowerSourceListener(this));
			lp.setSummary(getPowerSourceDesc(t));
		}

		ProgressPref pp = (ProgressPref) preMgr.findPreference("toggle_when_low_power_day");
		if (null != pp) {
			pp.dialogTitleRes = R.string.pref_toggle_when_low_battery_dlg_desc;
			pp.setOnPreferenceChangeListener(new LowPowerDayListener(this));
			pp.setSummary(getLowBatteryDesc(PrefWnd.getLowPowerToggleDay(act)));
		}

		blSwitchPreference sfp = (blSwitchPreference) preMgr.findPreference("screen_filter_day");
		if (null != sfp) {
			sfp.setChecked(ScreenFilterPrefs.isEnabled(act, 2));
			sfp.setOnPreferenceChangeListener(new PreferenceChangeHandler(this));
			sfp.setOnPreferenceClickListener(new ScreenFilterDayClickListener(this));
			setFilterSummary(sfp, 2);
		}
	}

	/**
	 * Wires the night-mode options; the airplane-night choice decides which night options stay
	 * enabled.
	 */
	private void setupNightModePrefs() {
		Activity act = getActivity();
		PreferenceManager preMgr = getPreferenceManager();

		CheckBoxPreference cb = (CheckBoxPreference) preMgr.findPreference("night_mode");
		if (null != cb) {
			cb.setOnPreferenceChangeListener(new NightModeListener(this));
		}

		cb = (CheckBoxPreference) preMgr.findPreference("airplane_night");
		if (null != cb) {
			cb.setOnPreferenceChangeListener(new SettingsPreferenceListener(this));
			// The new listener is invoked directly with the stored value so its change handling
			// also runs for the initial state, and the box is then synced to that value.
			cb.getOnPreferenceChangeListener().onPreferenceChange(cb,
					PrefWnd.isAirplaneNightEnabled(act));
			cb.setChecked(PrefWnd.isAirplaneNightEnabled(act));
		}
		// Applied again after the checkbox block so the night options are set even when
		// airplane_night is absent from the screen.
		updateNightPrefsEnabled(PrefWnd.isAirplaneNightEnabled(act));

		ListPreference lp = (ListPreference) preMgr.findPreference("switch_interval_night");
		if (null != lp) {
			lp.setValue(Long.toString(PrefWnd.getNightSwitchInterval(act)));
			lp.setOnPreferenceChangeListener(new SummaryUpdateListener(this));
			lp.setSummary(getSwitchIntervalDesc(PrefWnd.getNightSwitchInterval(act)));
		}

		Preference pref = (Preference) preMgr.findPreference("night_mode_time");
		if (null != pref) {
			pref.setSummary(PrefWnd.getNightModeTimeDescPref(act));
			pref.setOnPreferenceClickListener(new PreferenceClickListener2(this));
		}

		cb = (CheckBoxPreference) preMgr.findPreference("stay_awake_night");
		if (null != cb) {
			cb.setOnPreferenceChangeListener(new StayAwakeNightListener(this));
		}

		lp = (ListPreference) preMgr.findPreference("stay_awake_power_source_night");
		if (null != lp) {
			int t = PrefWnd.getStayAwakePowerSourceNight(act);
			lp.setValue(Integer.toString(t));
			lp.setOnPreferenceChangeListener(new NightModeChangeListener(this));
			lp.setSummary(getPowerSourceDesc(t));
		}

		ProgressPref pp = (ProgressPref) preMgr.findPreference("toggle_when_low_power_night");
		if (null != pp) {
			pp.dialogTitleRes = R.string.pref_toggle_when_low_battery_dlg_desc;
			pp.setOnPreferenceChangeListener(new LowPowerNightListener(this));
			pp.setSummary(getLowBatteryDesc(PrefWnd.getLowPowerToggleNight(act)));
		}

		blSwitchPreference sfp = (blSwitchPreference) preMgr.findPreference("screen_filter_night");
		if (null != sfp) {
			sfp.setChecked(ScreenFilterPrefs.isEnabled(act, 3));
			sfp.setOnPreferenceChangeListener(new SwitchPreferenceListener(this));
			sfp.setOnPreferenceClickListener(new ScreenFilterClickListener(this));
			setFilterSummary(sfp, 3);
		}
	}

	/**
	 * Shows each colour channel and the transparency as percentages, e.g. a red channel of 128
	 * gives 128 / 255 * 100 ≈ 50.2 and an alpha of 0.3 gives 30.
	 */
	private void setFilterSummary(blSwitchPreference pref, int mode) {
		Context ctx = getActivity();
		int color = ScreenFilterPrefs.getColor(ctx, mode);
		float r = Color.red(color) / 255.0f * 100;
		float g = Color.green(color) / 255.0f * 100;
		float b = Color.blue(color) / 255.0f * 100;
		float trans = ScreenFilterPrefs.getAlpha(ctx, mode) * 100;
		String sb = ctx.getString(R.string.noty_scf_rgb_desc, r, g, b);
		String sb1 = ctx.getString(R.string.noty_scf_trans_desc, trans);

		pref.setSummary(sb + ", " + sb1);
	}

	/**
	 * When true is passed, the interval, low-power toggle and stay-awake night options are
	 * disabled; false enables them.
	 */
	private void updateNightPrefsEnabled(boolean supported) {
		PreferenceManager preMgr = getPreferenceManager();
		Preference pref = preMgr.findPreference("switch_interval_night");
		if (null != pref) {
			pref.setEnabled(!supported);
		}

		pref = preMgr.findPreference("toggle_when_low_power_night");
		if (null != pref) {
			pref.setEnabled(!supported);
		}

		pref = preMgr.findPreference("stay_awake_night");
		if (null != pref) {
			pref.setEnabled(!supported);
		}
	}

	/**
	 * Each system shortcut is disabled when its settings screen cannot be opened, and gets a click
	 * listener only when it can.
	 */
	private void setupSystemPrefs() {
		Activity act = getActivity();
		PreferenceManager preMgr = getPreferenceManager();

		Preference pref = preMgr.findPreference("sys_battery");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenPowerUsageSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new PreferenceClickListener3(this));
			}
		}

		pref = preMgr.findPreference("sys_network");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenWirelessSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new SysNetworkClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_data");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenVendorSettings();
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new SysDataClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_data_usage");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenSecondaryVendorSettings();
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new SysDataUsageClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_display");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenDisplaySettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new SysDisplayClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_live_wp");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenWallpaperSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new PrefClickListener2(this));
			}
		}

		pref = preMgr.findPreference("sys_sync");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenSyncSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new SysSyncClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_app");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenAppSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new AppSettingsClickListener(this));
			}
		}

		pref = preMgr.findPreference("sys_location");
		if (pref != null) {
			boolean canOpen = PrefWnd.canOpenLocationSettings(act);
			if (!canOpen) {
				pref.setEnabled(false);
			} else {
				pref.setOnPreferenceClickListener(new PrefClickListener(this));
			}
		}
	}

	/**
	 * Zero seconds gives the no-delay text; otherwise the seconds are matched against the values
	 * array and the label at the same index of the pro labels is used, whatever the build. An
	 * unmatched value leaves the label empty inside the description.
	 */
	private String getEnableDelayDesc(long seconds) {
		Activity act = getActivity();
		String timeStr = "";
		if (seconds != 0) {
			Context ctx = getActivity();
			String time = Long.toString(seconds);
			Resources res = ctx.getResources();
			String [] allTimes = res.getStringArray(R.array.pref_delay_to_enable_times_values);
			String [] allLabels = res.getStringArray(R.array.pref_delay_to_enable_times_pro);
			for (int i = 0; i < allTimes.length; ++i) {
				if (time.equals(allTimes[i])) {
					timeStr = allLabels[i];
					break;
				}
			}
			timeStr = act.getString(R.string.pref_delay_to_enable_time_desc, timeStr);
		} else {
			timeStr = act.getString(R.string.pref_delay_to_enable_no_desc);
		}
		return timeStr;
	}

	/**
	 * Unlike the enable delay, there is no separate zero case here: every value is looked up in
	 * the values array, and the pro label at the matching index goes into the description.
	 */
	private String getDisableDelayDesc(long seconds) {
		Activity act = getActivity();
		String timeStr = "";
		Context ctx = getActivity();
		String time = Long.toString(seconds);
		Resources res = ctx.getResources();
		String [] allTimes = res.getStringArray(R.array.pref_delay_to_disable_times_values);
		String [] allLabels = res.getStringArray(R.array.pref_delay_to_disable_times_pro);
		for (int i = 0; i < allTimes.length; ++i) {
			if (time.equals(allTimes[i])) {
				timeStr = allLabels[i];
				break;
			}
		}
		timeStr = act.getString(R.string.pref_delay_to_disable_desc, timeStr);

		return timeStr;
	}

	private String getSwitchIntervalDesc(long seconds) {
		Context ctx = getActivity();
		String desc;
		// Intervals of a day (86400 seconds) or longer use the no-interval text; e.g. 600 is
		// formatted by formatIntervalLabel into the timed description.
		if (seconds >= (24 * 3600)) {
			desc = ctx.getString(R.string.pref_switch_interval_no_desc);
		} else {
			desc = ctx.getString(R.string.pref_switch_interval_time_desc,
					PrefWnd.formatIntervalLabel(ctx, seconds));
		}
		return desc;
	}

	private String getLowBatteryDesc(int percent) {
		Activity act = getActivity();
		String desc = act.getString(R.string.pref_toggle_when_low_battery_desc, percent);
		return desc;
	}

	private String getPowerSourceDesc(int src) {
		Activity act = getActivity();
		String [] items = act.getResources().getStringArray(R.array.pref_power_sources);
		String v;
		// Maps source 2 to entry 1 and 3 to entry 2; every other value, including 0 and 1, uses
		// entry 0.
		if (src == 2) {
			v = items[1];
		} else if (src == 3) {
			v = items[2];
		} else {
			v = items[0];
		}
		return act.getString(R.string.pref_power_source_desc, v);
	}

	private void updateNotiGroupState() {
		PreferenceManager pm = getPreferenceManager();
		Preference prefNoti = pm.findPreference("noti_group");
		if (prefNoti != null) {
			final Activity act = getActivity();
			// The notification group stays usable when either the app is enabled or status is
			// shown while disabled.
			boolean enabled = PrefWnd.isAppEnabled(act) ||
					PrefWnd.isShowStatusWhenDisabled(act);
			prefNoti.setEnabled(enabled);
		}
	}

	private String getNotyPriorityDesc(int priority) {
		String desc;
		String[] items = getActivity().getResources().getStringArray(R.array.pref_noty_priorities);
		// Priorities 1 to 3 map to the same array index; any other value, including 0 and
		// negatives, shows entry 0.
		switch (priority) {
		case 1:
			desc = items[1];
			break;
		case 2:
			desc = items[2];
			break;
		case 3:
			desc = items[3];
			break;
		default:
			desc = items[0];
			break;
		}
		return desc;
	}

	/**
	 * Created during construction with this page and shared by the four sound preferences in
	 * setupBatteryAndTempPrefs.
	 */
	private Preference.OnPreferenceChangeListener preferenceChangeListener = new SoundPrefListener(this);

	/**
	 * A null URI, or a URI for which no ringtone is found, yields an empty title.
	 */
	private String getRingtoneTitle(Uri ring) {
		String name = "";
		if (ring != null) {
			Context ctx = getActivity();
			Ringtone tone = RingtoneManager.getRingtone(ctx, ring);
			if (tone != null) {
				name = tone.getTitle(ctx);
			}
		}
		return name;
	}

	public static SharedPreferences getDefaultPrefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
}
