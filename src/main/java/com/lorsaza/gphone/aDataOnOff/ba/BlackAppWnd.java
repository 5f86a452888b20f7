package com.lorsaza.gphone.aDataOnOff.ba;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitch;

import unnamed.ActionBarBase;
import unnamed.ActivityChecks;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.BlackAppCheckListener;
import unnamed.BlackAppListFragment;
import unnamed.CountListener;
import unnamed.CrashReportingInitializer;
import unnamed.FragmentHost;
import unnamed.PermissionListener;
import unnamed.UsageAccessHelper;
import unnamed.ViewFinder;

/**
 * Hosts BlackAppListFragment, with a count label and an on/off switch added to the action bar.
 */
public class BlackAppWnd extends ActivityChecks 
		implements PermissionListener, CountListener {
	private AppPrefs appPrefs;
	private BlackAppListFragment blackAppFragment;
	private TextView countText;

	public static AppPrefs getAppPrefs(BlackAppWnd wnd) {
		return wnd.appPrefs;
	}

	public static BlackAppListFragment getBlackAppFragment(BlackAppWnd wnd) {
		return wnd.blackAppFragment;
	}

	@Override
	public final String getTrackingPath() {
		return "/Blackapps";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_app_wnd);
		setupToolbar(R.id.toolbar_top);
		
		// The main service is started here only when the app configuration is licensed.
		if (AppConfig.getInstance().licensed) {
			LicWnd.startMainService(this);
		}
		appPrefs = AppPrefs.getInstance(this);
		final ActionBarBase ab = getActionBarHost().getActionBar();
		// Without an action bar, countText stays null and onCountChanged ignores count updates.
		if (ab != null) {
			ViewGroup containerView = (ViewGroup) inflateCustomContainer(
					ab, R.layout.ab_custom_container, Gravity.CENTER_VERTICAL | Gravity.END);
			LayoutInflater inflater = LayoutInflater.from(ab.getThemedContext());

			inflater.inflate(R.layout.ab_custom_num, containerView);
			countText = (TextView) containerView.findViewById(R.id.num);

			inflater.inflate(R.layout.ab_custom_switch, containerView);
			// An 8 dp left margin separates the switch from the count label.
			blSwitch onOffSwitch = (blSwitch) ViewFinder.findView(containerView, R.id.switcher);
			((ViewGroup.MarginLayoutParams) onOffSwitch.getLayoutParams()).leftMargin = 
					CrashReportingInitializer.dpToPx(8.0F);
			onOffSwitch.setChecked(appPrefs.enabled);
			onOffSwitch.setOnCheckedChangeListener(new BlackAppCheckListener(this));
			ab.invalidateOptionsMenu();
		}

		Fragment f;
		FragmentHost fmgr = getSupportFragmentManager();
		f = fmgr.findFragmentById(R.id.container);
		// After recreation the fragment manager restores the existing fragment, so a new one is
		// added only on first creation. Otherwise two lists would stack in the container.
		if (f == null) {
			f = BlackAppListFragment.newInstance();
			fmgr.beginTransaction()
				.add(R.id.container, f)
				.commit();
		}
		blackAppFragment = (BlackAppListFragment) f;
		trackScreen("/Ad/Blackapps");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public final void onPermissionRequest(final String reason) {
		// Only the missing usage permission reason opens settings; any other reason is ignored.
		if ("no_usage_permission".equals(reason)) {
			UsageAccessHelper.openUsageAccessSettings(this);
		}
	}
	
	@Override
	public final void onCountChanged(final int count) {
		if (countText != null) {
			countText.setText(Integer.toString(count));
		}
	}
}
