package com.lorsaza.gphone.aDataOnOff.st;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryOnOffWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.RuntimePermissionsWnd;

import unnamed.BaseStartActivity;
import unnamed.DrawerActivity;

/**
 * The main status screen: the run-status panel and the big battery, refreshed on each resume
 * and by the service's broadcasts. Its drawer opens the app's other screens. Opened with
 * EXTRA_SWITCH 1 it shows the PRO page on top.
 */
public class StatusWnd extends DrawerActivity {
	private static final String TAG_RUN_STATUS = "run_status";
	private static final String TAG_BATTERY = "battery";

	public static void open(Context context) {
		final Intent intent = new Intent(context, StatusWnd.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Redraws both panels from the current state.
	 */
	public static void refresh(StatusWnd wnd) {
		final FragmentManager fm = wnd.getSupportFragmentManager();
		final Fragment status = fm.findFragmentByTag(TAG_RUN_STATUS);
		if (status instanceof RunStatusPanelFrg && status.getView() != null) {
			((RunStatusPanelFrg) status).refreshStatus();
		}
		final Fragment battery = fm.findFragmentByTag(TAG_BATTERY);
		if (battery instanceof BigBatteryInfoFrg && battery.getView() != null) {
			((BigBatteryInfoFrg) battery).updateBatteryView();
		}
	}

	/**
	 * The colour that marks a warning in status texts, as RRGGBB for an HTML font tag.
	 */
	public static String getStatusColorHex(Context context) {
		return String.format("%06X", 0xFFFFFF & context.getResources().getColor(R.color.juice_red));
	}

	@Override
	public String getScreenPath() {
		return "/Status";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_wnd);
		setToolbar(R.id.toolbar_top);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.run_status_container, new RunStatusPanelFrg(), TAG_RUN_STATUS)
					.add(R.id.battery_container, new BigBatteryInfoFrg(), TAG_BATTERY)
					.commit();
			RuntimePermissionsWnd.requestAllPermissions(this);
			if (getIntent().getIntExtra(BaseStartActivity.EXTRA_SWITCH, 0) == 1) {
				startActivity(new Intent(this, LicWnd.class));
			}
		}
		showAd("/Ad/Status");
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		refresh(this);
	}

	@Override
	public void setupMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.status_wnd_drawer, menu);
	}

	/**
	 * A drawer entry opens its screen.
	 */
	@Override
	public boolean navigateUpIfHome(MenuItem item) {
		final Class<?> wnd;
		switch (item.getItemId()) {
		case R.id.menu_settings:
			wnd = PrefWnd.class;
			break;
		case R.id.menu_app_log:
			wnd = HistoryWnd.class;
			break;
		case R.id.menu_onoff_history:
			wnd = HistoryOnOffWnd.class;
			break;
		case R.id.menu_battery_usage:
			wnd = BatteryUsageWnd.class;
			break;
		case R.id.menu_advise:
			wnd = AdviseWnd.class;
			break;
		case R.id.menu_pro:
			wnd = LicWnd.class;
			break;
		case R.id.menu_about:
			wnd = AboutWnd.class;
			break;
		default:
			return false;
		}
		startActivity(new Intent(this, wnd));
		return true;
	}
}
