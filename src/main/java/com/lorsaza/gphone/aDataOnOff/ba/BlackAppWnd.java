/*
 * Shows the black-app list. It loads BlackAppsState, puts a count label and an on/off switch into
 * the action bar, and hosts a BlackAppListFragment in R.id.container. The switch starts from
 * appPrefs.enabled and reports changes through BlackAppCheckListener. Count updates arrive through
 * onCountChanged, and the "no_usage_permission" dialog result opens the usage-access settings. The
 * static getters expose the private state and fragment to other classes.
 */
package com.lorsaza.gphone.aDataOnOff.ba;

import android.support.v7.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitch;

import unnamed.ActivityChecks;
import unnamed.AppConfig;
import unnamed.BlackAppCheckListener;
import unnamed.BlackAppListFragment;
import unnamed.BlackAppsState;
import unnamed.CountListener;
import unnamed.CrashReportingInitializer;
import unnamed.DialogResultListener;
import unnamed.UsageAccessHelper;
import unnamed.ViewFinder;

public class BlackAppWnd extends ActivityChecks 
		implements DialogResultListener, CountListener {
	private BlackAppsState appPrefs;
	private BlackAppListFragment blackAppFragment;
	private TextView countText;

	public static BlackAppsState getAppPrefs(BlackAppWnd wnd) {
		return wnd.appPrefs;
	}

	public static BlackAppListFragment getBlackAppFragment(BlackAppWnd wnd) {
		return wnd.blackAppFragment;
	}

	@Override
	public final String getScreenPath() {
		return "/Blackapps";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_app_wnd);
		setToolbar(R.id.toolbar_top);
		
		// The main service is started only when AppConfig reports the app as licensed.
		if (AppConfig.getInstance().licensed) {
			LicWnd.startMainService(this);
		}
		appPrefs = BlackAppsState.getInstance(this);
		final ActionBar ab = getSupportActionBar();
		// Without an action bar, neither the count nor the switch is built, so countText stays
		// null and onCountChanged ignores counts.
		if (ab != null) {
			ViewGroup containerView = (ViewGroup) inflateWithGravity(
					ab, R.layout.ab_custom_container, Gravity.CENTER_VERTICAL | Gravity.END);
			LayoutInflater inflater = LayoutInflater.from(ab.getThemedContext());

			// Because containerView is passed as the root, the inflated layout is attached to it.
			// The count view is therefore looked up inside the container.
			inflater.inflate(R.layout.ab_custom_num, containerView);
			countText = (TextView) containerView.findViewById(R.id.num);

			inflater.inflate(R.layout.ab_custom_switch, containerView);
			blSwitch onOffSwitch = (blSwitch) ViewFinder.findView(containerView, R.id.switcher);
			((ViewGroup.MarginLayoutParams) onOffSwitch.getLayoutParams()).leftMargin = 
					CrashReportingInitializer.dpToPxRounded(8.0F);
			// The initial state is set before the listener is attached, so it does not trigger
			// BlackAppCheckListener.
			onOffSwitch.setChecked(appPrefs.enabled);
			onOffSwitch.setOnCheckedChangeListener(new BlackAppCheckListener(this));
			ab.invalidateOptionsMenu();
		}

		Fragment f;
		FragmentManager fmgr = getSupportFragmentManager();
		f = fmgr.findFragmentById(R.id.container);
		// After a recreation the fragment manager restores the existing fragment, so a new one is
		// added only when none is found. This prevents stacking duplicates.
		if (f == null) {
			f = BlackAppListFragment.newInstance();
			fmgr.beginTransaction()
				.add(R.id.container, f)
				.commit();
		}
		// The cast holds because only a BlackAppListFragment is placed in R.id.container here.
		blackAppFragment = (BlackAppListFragment) f;
		showAd("/Ad/Blackapps");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public final void onDialogResult(final String reason) {
		// Any other reason is ignored.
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
