/*
 * Lets the user browse battery icon themes: the app's own default plus the add-on packages known
 * to AddOnManager. loadThemes builds a package list and a label list, which setupPager hands to
 * the action-bar spinner and to a ViewPager with a circle indicator. Choosing a spinner item calls
 * showPage, which moves the indicator and keeps the action-bar navigation mode in step. When
 * add-ons are available, an add-on update receiver is registered for the activity's lifetime and
 * an "add" menu item opens a store search. The static helpers give other classes access to the
 * private rebuild, page and reload methods.
 */
package com.lorsaza.gphone.aDataOnOff.ao.bi;

import android.support.v7.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.lorsaza.gphone.aDataOnOff.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityChecks;
import unnamed.AddOnManager;
import unnamed.AppContext;
import unnamed.HomePagerAdapter;
import unnamed.PageChangeListener;
import unnamed.ThemeChangeReceiver;

public class PickBatteryIconThemeWnd extends ActivityChecks implements
		ActionBar.OnNavigationListener {
	public static void rebuildPager(PickBatteryIconThemeWnd wnd) {
		wnd.setupPager();
	}

	public static void selectPage(PickBatteryIconThemeWnd wnd, int position) {
		wnd.showPage(position);
	}

	/**
	 * loadThemes swaps in new list objects, but the ArrayAdapter built earlier still holds the old
	 * label list. A following rebuildPager, which creates new adapters, is what makes the new
	 * lists show.
	 */
	public static void reloadThemes(PickBatteryIconThemeWnd wnd, Context context) {
		wnd.loadThemes(context);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, PickBatteryIconThemeWnd.class);
		context.startActivity(intent);
	}

	@Override
	public final String getScreenPath() {
		return "/PickBatteryIconTheme";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read once per activity instance. It decides the menu item, receiver registration
		// and the navigation mode of the last page until the activity is recreated.
		isUnlocked = AddOnManager.isAvailable();
		setContentView(R.layout.pick_battery_icon_theme_wnd);
		setToolbar(R.id.toolbar_top);
		// Both lists must be loaded before setupPager passes them to the adapters, or the adapters
		// would receive null lists.
		loadThemes(this);
		setupPager();
		registerChangeReceiver(true);
		showAd("/Ad/PickBatteryIconTheme");
	}

	@Override
	protected void onDestroy() {
		// When the activity is locked this does nothing, which matches onCreate, where
		// registration was also skipped.
		registerChangeReceiver(false);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pick_battery_icon_theme_wnd, menu);
		// Without add-ons, the add item is hidden, so onOptionsItemSelected cannot open the store
		// from this menu.
		if (!isUnlocked) {
			MenuItem addItem = menu.findItem(R.id.menu_add);
			if (addItem != null) {
				addItem.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet;
		if (item.getItemId() == R.id.menu_add) {
			openAddOnStore(this);
			bRet = true;
		} else {
			bRet = super.onOptionsItemSelected(item);
		}
		return bRet;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK opens the store view in its own task rather than on top of this
	 * activity's stack.
	 */
	public static void openAddOnStore(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/search?q=\"2+Battery+add-on+(battery+icon)\"&c=apps"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	private CirclePageIndicator pagerIndicator;
	private ViewPager pager;
	/**
	 * themeLabels holds one more entry than themePackages: index 0 is the app name, and package i
	 * has its label at index i + 1.
	 */
	private ArrayList themePackages, themeLabels;
	private BroadcastReceiver themeChangeReceiver;
	private ArrayAdapter spinnerAdapter;
	private HomePagerAdapter pagerAdapter;
	private boolean isUnlocked;

	private void setupPager() {
		final ActionBar ab = getSupportActionBar();
		ab.show();

		spinnerAdapter = new ArrayAdapter(
				ab.getThemedContext(),
				R.layout.gab_action_spinner_item,
				themeLabels);
		spinnerAdapter
				.setDropDownViewResource(R.layout.gab_action_spinner_dropdown_item);
		// Values 0 and 1 are the same ones showPage compares against getNavigationMode before
		// switching.
		ab.setNavigationMode(1);
		// Spinner selections come back through onNavigationItemSelected, which calls showPage.
		ab.setListNavigationCallbacks(spinnerAdapter, this);

		pager = (ViewPager) findView(R.id.pager);
		pagerIndicator = (CirclePageIndicator) findView(R.id.pager_indicator);
		pagerIndicator.setOnPageChangeListener(new PageChangeListener(this));
		pagerAdapter = new HomePagerAdapter(
				getSupportFragmentManager(), themePackages);
		pager.setAdapter(pagerAdapter);
		// The adapter is set on the pager first, because CirclePageIndicator rejects a ViewPager
		// that has no adapter.
		pagerIndicator.setViewPager(pager);
	}

	/**
	 * The package names are copied into a fresh ArrayList, so later changes to mgr.packageNames do
	 * not alter the current list. For example, packages [a, b] give labels [app name, label of a,
	 * label of b]. A package that is not installed, or has a null label, is shown by its package
	 * name.
	 */
	private void loadThemes(final Context context) {
		final AddOnManager mgr = AddOnManager.getInstance(context);
		themePackages = new ArrayList(mgr.packageNames);
		themeLabels = new ArrayList(themePackages.size() + 1);
		final PackageManager packageMgr = context.getPackageManager();
		final String defaultLabel = AppContext.getInstance().appName;
		themeLabels.add(defaultLabel);
		for (final Iterator it = themePackages.iterator(); it.hasNext();) {
			String packageName = (String) it.next();
			String label;
			try {
				ApplicationInfo appInfo = packageMgr.getApplicationInfo(
						packageName, 0);
				CharSequence csLabel = packageMgr
						.getApplicationLabel(appInfo);
				label = csLabel != null ? csLabel.toString() : packageName;
			} catch (PackageManager.NameNotFoundException e) {
				label = packageName;
			}
			themeLabels.add(label);
		}
	}

	/**
	 * Registering reuses an existing receiver object. Unregistering acts only when one exists and
	 * then clears it, so a second unregister call is harmless.
	 */
	private void registerChangeReceiver(final boolean bReg) {
		if (isUnlocked) {
			final LocalBroadcastManager registry = LocalBroadcastManager
					.getInstance(this);
			if (bReg) {
				if (themeChangeReceiver == null) {
					themeChangeReceiver = new ThemeChangeReceiver(this);
				}
				registry.registerReceiver(
						themeChangeReceiver,
						new IntentFilter(AddOnManager.ACTION_ADDON_UPDATED));
			} else {
				if (themeChangeReceiver != null) {
					registry.unregisterReceiver(themeChangeReceiver);
					themeChangeReceiver = null;
				}
			}
		}
	}

	@Override
	public final boolean onNavigationItemSelected(int position, long id) {
		showPage(position);
		// Returning true marks the spinner selection as handled.
		return true;
	}

	/**
	 * For example, when unlocked with a pager count of 4, position 3 switches to mode 0, while
	 * position 2 uses mode 1 and selects spinner item 2.
	 */
	private void showPage(int position) {
		pagerIndicator.setCurrentItem(position);
		final ActionBar ab = getSupportActionBar();
		// When unlocked, the last pager page switches to mode 0 with no tab mode. Every other page
		// uses mode 1 with tab mode set to its position. The mode is only set when it differs from
		// the current navigation mode.
		if (isUnlocked && position == pagerAdapter.getCount() - 1) {
			if (ab.getNavigationMode() != 0) {
				ab.setNavigationMode(0);
			}
		} else {
			if (ab.getNavigationMode() != 1) {
				ab.setNavigationMode(1);
			}
			ab.setSelectedNavigationItem(position);
		}
	}
}
