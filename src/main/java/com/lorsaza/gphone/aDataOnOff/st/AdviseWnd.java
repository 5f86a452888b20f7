/*
 * Shows an advice screen with one checkable row for each of GPS, Wi-Fi, live wallpaper, display,
 * Bluetooth and NFC that is currently on or set high, and an action-bar counter of checked over
 * listed rows. refreshContent clears stateMap and calls getAdviseCounts with setupViews true. That
 * call adds, updates or removes a CheckItemFragment tagged by each item key and records its
 * checked state in stateMap, which updateCountText then tallies. Unchecking a row stores its key
 * as true in the "advise" preferences, and checking it removes the key. Every preference write
 * flags a backup that onPause requests once. getAdviseCounts with setupViews false only counts,
 * and with true the context must be an AdviseWnd because it is cast.
 */
package com.lorsaza.gphone.aDataOnOff.st;

import android.support.v7.app.ActionBar;
import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;
import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

import java.util.HashMap;

import unnamed.ConnectivityToggles;
import unnamed.StateListener;
import unnamed.PrefUtil;
import unnamed.ActivityChecks;
import unnamed.StateMonitor;
import unnamed.AdviseItemListener;
import unnamed.AppConfig;
import unnamed.AdviseFragment;
import unnamed.CheckItemFragment;
import unnamed.CrashReportingInitializer;

public class AdviseWnd extends ActivityChecks implements StateListener, AdviseItemListener {
	/**
	 * Static map from item key to Boolean checked state, created once in onCreate and shared by
	 * every instance; setAdviseItem writes false for items that are off.
	 */
	private static HashMap stateMap;
	/**
	 * Set by applyEdits after any preference write and cleared in onPause, so several edits during
	 * one visit produce a single backup request.
	 */
	private static boolean backupNeeded;

	private TextView countText;
	private TextView emptyText;
	private View scroller;

	/**
	 * Number of items that were on at the last refresh; the denominator of the counter.
	 */
	private int totalCount;

	/**
	 * Inflated without attaching, so the layout params come from the parent; the 16dp top margin
	 * is applied only when those params support margins.
	 */
	public static View inflateLayout(LayoutInflater inflater, ViewGroup parent) {
		final View view = inflater.inflate(R.layout.ad, parent, false);

		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
			mlp.topMargin = CrashReportingInitializer.dpToPxRounded(16.0F);
		}

		return view;
	}

	@Override
	public final String getScreenPath() {
		return "/Advise";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advise_wnd);
		setToolbar(R.id.toolbar_top);

		if (stateMap == null) {
			stateMap = new HashMap(8);
		}
		emptyText = (TextView) findViewById(R.id.no_info);
		scroller = findViewById(R.id.scroller);

		emptyText.requestFocus();

		final ActionBar bar = getSupportActionBar();

		// A free build with no purchased license is marked unlicensed before the menu is
		// invalidated below.
		if (AppConfig.getInstance().free && (LicWnd.findPurchasedLicense(this) == null)) {
			AppConfig.getInstance().licensed = false;
		}

		// Places the counter view at the end of the action bar; countText must be set before the
		// first refresh calls updateCountText.
		final View view = inflateWithGravity(bar, R.layout.ab_custom_num, Gravity.END | Gravity.CENTER_VERTICAL);
		countText = (TextView) view.findViewById(R.id.num);

		bar.invalidateOptionsMenu();

		// Paired with unregister in onDestroy; onStateChanged asks this monitor for an update only
		// when the state becomes enabled.
		StateMonitor.getInstance().register(this, this);
	}

	@Override
	public final void onEmptyEvent() {
		// Do nothing.
	}

	@Override
	public final void onStateChanged(boolean enabled) {
		if (enabled) {
			StateMonitor.getInstance().requestUpdate(this, true);
		}
	}

	@Override
	protected void onDestroy() {
		StateMonitor.getInstance().unregister(this);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (backupNeeded) {
			MyBackupAgent.requestBackup(this);
			backupNeeded = false;
		}

		super.onPause();
	}

	@Override
	protected final void refreshContent() {
		super.refreshContent();

		// Cleared so the counter reflects only what the following pass records.
		stateMap.clear();
		totalCount = getAdviseCounts(this, true)[0];

		if (totalCount == 0) {
			emptyText.setVisibility(View.VISIBLE);
			scroller.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			scroller.setVisibility(View.VISIBLE);
		}

		updateCountText();
	}

	public static String getPrefName() {
		return "advise";
	}

	/**
	 * Counts true entries in stateMap, which equals the on count from getAdviseCounts. For
	 * example, three items on with one unchecked gives "2/3". With no items on it shows just "0".
	 */
	private void updateCountText() {
		int onCount = 0;

		for (Object key : stateMap.keySet()) {
			boolean enable = ((Boolean) stateMap.get(key)).booleanValue();

			if (enable) {
				onCount++;
			}
		}

		final String numText;

		if (totalCount == 0) {
			numText = Integer.toString(totalCount);
		} else {
			numText = String.format("%d/%d", onCount, totalCount);
		}

		countText.setText(numText);
	}

	/**
	 * @return [0] the count, [1] the on count.
	 */
	public static int[] getAdviseCounts(Context context, boolean setupViews) {
		// Each of the six items is handled the same way: decide whether it is on, sync its row,
		// then add one to count and, unless its key is stored as true, one to onCount. GPS on,
		// Wi-Fi on with "wifi" stored true, and the rest off returns {2, 1}. New rows are appended
		// to the container in this call order.
		final int[] counts = new int[2];
		final SharedPreferences prefs = getPrefs(context);

		final PackageManager pm = context.getPackageManager();
		boolean enabled;
		int onCount = 0;
		int count = 0;

		// GPS, Wi-Fi and Bluetooth count as off on devices without the feature; NFC relies on
		// ConnectivityToggles alone.
		if (pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
			enabled = ConnectivityToggles.isGpsEnabled();
		} else {
			enabled = false;
		}

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "gps", context.getString(R.string.gps),
					context.getString(R.string.gps_on));
		}

		if (enabled) {
			count++;

			if (!prefs.getBoolean("gps", false)) {
				onCount++;
			}
		}

		if (pm.hasSystemFeature(PackageManager.FEATURE_WIFI)) {
			enabled = ConnectivityToggles.isWifiEnabled2();
		} else {
			enabled = false;
		}

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "wifi", context.getString(R.string.wifi),
					context.getString(R.string.wifi_on));
		}

		if (enabled) {
			count++;

			if (!prefs.getBoolean("wifi", false)) {
				onCount++;
			}
		}

		enabled = isWallpaperAdvised(context, setupViews);

		if (enabled) {
			count++;

			if (!prefs.getBoolean("lwp", false)) {
				onCount++;
			}
		}

		enabled = isDisplayAdvised(context, setupViews);

		if (enabled) {
			count++;

			if (!prefs.getBoolean("disp", false)) {
				onCount++;
			}
		}

		if (pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
			enabled = ConnectivityToggles.isBluetoothEnabled();
		} else {
			enabled = false;
		}

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "bt",
					context.getString(R.string.bluetooth), context.getString(R.string.bluetooth_on));
		}

		if (enabled) {
			count++;

			if (!prefs.getBoolean("bt", false)) {
				onCount++;
			}
		}

		enabled = ConnectivityToggles.isNfcEnabled();

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "nfc", context.getString(R.string.nfc),
					context.getString(R.string.nfc_on));
		}

		if (enabled) {
			count++;

			if (!prefs.getBoolean("nfc", false)) {
				onCount++;
			}
		}

		counts[0] = count;
		counts[1] = onCount;

		return counts;
	}

	/**
	 * The display row is listed when the screen timeout exceeds one minute, or otherwise when
	 * brightness is advised. Automatic brightness always counts as advised, and manual brightness
	 * counts only above 30%. The summary lists one line per reason and is built only when
	 * setupViews is true.
	 */
	private static boolean isDisplayAdvised(Context context, boolean setupViews) {
		final ContentResolver cr = context.getContentResolver();
		boolean enabled = true;
		int value;

		// Auto brightness
		boolean abEnabled = false;

		try {
			value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
			value = 0;
		}

		// A mode value of 1 is the platform's automatic brightness mode; an unreadable setting is
		// treated as manual.
		abEnabled = (value == 1);

		// Brightness
		final int goodPercent = 30;
		final StringBuilder sb = new StringBuilder(512);
		boolean brightnessAdvised = true;

		if (abEnabled) {
			if (setupViews) {
				if (sb.length() != 0) {
					sb.append("\n");
				}

				final String msg = context.getString(R.string.screen_brightness_auto_desc,
						goodPercent);
				sb.append(msg);
			}
		} else {
			int percent = -1;

			try {
				// Converts the 0..255 setting to a rounded percent, e.g. 128 * 100 / 255 = 50.2,
				// plus 0.5, truncates to 50. If the read fails, percent stays -1, and the check
				// below treats that as not advised.
				percent = (int) (Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS) * 100f / 255f + 0.5f);
			} catch (Settings.SettingNotFoundException e) {
			}
			
			if ((percent <= goodPercent) || (percent < 0)) {
				brightnessAdvised = false;
			} else if (setupViews) {
				if (sb.length() != 0) {
					sb.append("\n");
				}

				final String msg = context.getString(R.string.screen_brightness_desc, percent,
						goodPercent);
				sb.append(msg);
			}
		}

		// Timeout
		long longValue = -1;

		try {
			longValue = Settings.System.getLong(cr, Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
		}

		// A timeout over 60000 ms lists the row even if brightness is low, e.g. 120000 ms becomes
		// 120 s and is shown as 2 minutes.
		if (longValue > (60 * 1000)) {
			if (setupViews) {
				final String timeoutMsg;
				
				long sec = longValue / 1000;

				if (sec < 60) {
					timeoutMsg = context.getString(R.string.screen_timeout_sec, sec);
				} else {
					timeoutMsg = context.getString(R.string.screen_timeout_min, (sec / 60));
				}

				if (sb.length() != 0) {
					sb.append("\n");
				}

				final String msg = context.getString(R.string.screen_timeout_desc, timeoutMsg);
				
				sb.append(msg);
			}
		} else {
			enabled = brightnessAdvised;
		}

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "disp", context.getString(R.string.display),
					sb.toString());
		}

		return enabled;
	}

	/**
	 * Reports on only when a live wallpaper is set, since getWallpaperInfo returns null for a
	 * static one. Any error while checking leaves it off.
	 */
	private static boolean isWallpaperAdvised(Context context, boolean setupViews) {
		boolean enabled = false;
		WallpaperManager wpm = null;

		try {
			wpm = WallpaperManager.getInstance(context);
			if (wpm != null) {
				enabled = (wpm.getWallpaperInfo() != null);
			}
		} catch (Throwable ignored) {
		}

		if (wpm == null) {
			// No way to check, just ignore it.
			enabled = false;
		}

		if (setupViews) {
			setAdviseItem((AdviseWnd) context, enabled, "lwp", context.getString(R.string.live_wp),
					context.getString(R.string.live_wp_on));
		}

		return enabled;
	}

	/**
	 * Looks up the row by using the item key as the fragment tag. When the item is on, the row is
	 * created or refreshed with checked meaning "not stored as true"; when it is off, an existing
	 * row is removed. Either way, stateMap receives the result, which is false for items that are
	 * off.
	 */
	private static void setAdviseItem(AdviseWnd frg, boolean enabled, String name, String title,
			String summary) {
		final FragmentManager host = frg.getSupportFragmentManager();
		Fragment target = host.findFragmentByTag(name);
		boolean check = false;

		if (enabled) {
			check = !getPrefs(frg).getBoolean(name, false);

			if (target == null) {
				CheckItemFragment child = CheckItemFragment.newInstance(title, summary, check);
				host.beginTransaction().add(R.id.container, child, name).commit();
			} else {
				// A fragment with this tag that is not a CheckItemFragment is left untouched,
				// though its state is still recorded below.
				if (target instanceof CheckItemFragment) {
					final CheckItemFragment child = (CheckItemFragment) target;
					child.titleView.setText(title);
					child.messageView.setText(summary);
					child.checkBox.setChecked(check);
				} // else ignore it.
			}

			AdviseFragment.show(frg);
		} else if (target != null) {
			host.beginTransaction().remove(target).commit();
		}

		stateMap.put(name, Boolean.valueOf(check));
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public final void onItemChecked(String name, boolean check) {
		// Checked removes the key, so the default false counts it as on; unchecked stores true,
		// which later refreshes read as dismissed.
		stateMap.put(name, Boolean.valueOf(check));

		final SharedPreferences sp = getPrefs(this);
		final SharedPreferences.Editor ed = sp.edit();

		if (check) {
			ed.remove(name);
		} else {
			ed.putBoolean(name, true);
		}

		applyEdits(ed);
		updateCountText();
	}

	@Override
	public final void onItemClicked(String name) {
		// Keys match those used by getAdviseCounts; any other name does nothing.
		if (name.equals("gps")) {
			PrefWnd.openLocationSettings(this);
		} else if (name.equals("wifi")) {
			PrefWnd.openWifiSettings(this);
		} else if (name.equals("bt")) {
			PrefWnd.openBluetoothSettings(this);
		} else if (name.equals("nfc")) {
			PrefWnd.openNfcSettings(this);
		} else if (name.equals("disp")) {
			PrefWnd.openDisplaySettings(this);
		} else if (name.equals("lwp")) {
			PrefWnd.openWallpaperSettings(this);
		}
	}

	@SuppressLint("CommitPrefEdits")
	private static SharedPreferences getPrefs(Context context) {
		final SharedPreferences sp = context.getSharedPreferences(getPrefName(), MODE_PRIVATE);
		final boolean isFirst = sp.getBoolean("first", true);

		if (isFirst) {
			final SharedPreferences.Editor ed = sp.edit();
			ed.putBoolean("first", false);

			if (PrefWnd.isManageWifi(context)) {
				ed.putBoolean("wifi", true);
			}

			applyEdits(ed);
		}

		return sp;
	}

	/**
	 * Every preference change here goes through this method so that onPause knows a backup is due.
	 */
	private static void applyEdits(SharedPreferences.Editor ed) {
		PrefUtil.commitEditor(ed);
		backupNeeded = true;
	}
}
