/*
 * Lists running apps and services through RunServiceAdapter and returns the user's pick to the
 * caller as a RESULT_OK intent holding package names with foreground flags. It shares a
 * ServiceMonitor: onResume marks it visible, registers this activity as its listener and queues
 * worker messages to reload; onPause detaches under the same lock; onDestroy releases it. The
 * monitor's updates arrive through onNavigationItemSelected. A menu toggle switches between
 * foreground-only and all services, and the choice survives recreation.
 */
package com.lorsaza.gphone.aDataOnOff.wa;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;

import unnamed.ActivityChecks;
import unnamed.AddServiceListener;
import unnamed.AppWhitelist;
import unnamed.ConfigHolder;
import unnamed.NavigationListener;
import unnamed.RunServiceAdapter;
import unnamed.RunningAppEntry;
import unnamed.RunningServiceEntry;
import unnamed.ServiceMonitor;
import unnamed.ServicePickerListener;
import unnamed.ServiceViewHolder;
import unnamed.BaseActivity;

public class RunServiceWnd extends ActivityChecks implements
		AdapterView.OnItemClickListener, NavigationListener {
	private static final String TAG = RunServiceWnd.class.getName();
	/**
	 * Result extra holding a String[] of package names, index-aligned with the boolean[] under
	 * EXTRA_FOREGROUND.
	 */
	public static final String EXTRA_PACKAGES = TAG + "pn";
	public static final String EXTRA_SERVICES = TAG + "sn";
	public static final String EXTRA_FOREGROUND = TAG + 'f' + 'g';
	/**
	 * Bundle key that keeps showForegroundOnly across recreation.
	 */
	private static final String KEY_FOREGROUND_ONLY = RunServiceWnd.class.getName()
			+ '.' + 'l' + 'f' + 'o';
	private ListView listView;
	private TextView countView;
	private boolean showForegroundOnly;
	private ServiceMonitor monitor;

	public static ServiceMonitor getMonitor(RunServiceWnd rp) {
		return rp.monitor;
	}

	/**
	 * Passes foreground=false, so only services whose running info is not foreground make it into
	 * the result.
	 */
	public static void returnBackgroundServices(RunServiceWnd rp,
			ArrayList<RunningServiceEntry> srvcs) {
		rp.returnServices(srvcs, false);
	}

	public static boolean isShowForegroundOnly(RunServiceWnd wnd) {
		return wnd.showForegroundOnly;
	}

	@Override
	public String getScreenPath() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.run_service_wnd);
		setToolbar(R.id.toolbar_top);

		// Defaults to foreground services only when no state was saved.
		showForegroundOnly = true;
		// For example, a saved false restores the all-services view, while a missing key falls
		// back to true.
		if (null != savedInstanceState) {
			showForegroundOnly = savedInstanceState.getBoolean(KEY_FOREGROUND_ONLY, true);
		}

		monitor = ServiceMonitor.obtain(RunServiceWnd.this);

		ActionBar ab = getSupportActionBar();
		View cv = inflateWithGravity(ab, R.layout.ab_custom_num,
				Gravity.END | Gravity.CENTER_VERTICAL);
		countView = (TextView) cv.findViewById(R.id.num);
		ab.invalidateOptionsMenu();
		// The count shows 0 until the first forced refreshAdapter.
		setCount(0);
		listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(R.id.empty));
		listView.setAdapter(new RunServiceAdapter(RunServiceWnd.this,
				RunServiceWnd.this));
		listView.setOnItemClickListener(RunServiceWnd.this);
		showAd("/Ad/Whiteapps");
	}

	@Override
	protected void onDestroy() {
		ServiceMonitor.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean needsRefresh = false;
		ServiceMonitor sm = monitor;
		synchronized (sm.lock) {
			sm.visible = true;
			sm.listener = RunServiceWnd.this;
			ConfigHolder cfgHolder = sm.config;
			Resources rs = sm.context.getResources();
			// updateFrom returns a bit mask of the configuration fields that changed since the
			// stored copy.
			int dcfg = cfgHolder.configuration.updateFrom(rs
					.getConfiguration());
			// Compares the stored value with the current densityDpi. A mismatch, or a change in
			// locale, screen layout or UI mode, forces a full reload.
			boolean oriChanged = (cfgHolder.orientation != rs
					.getDisplayMetrics().densityDpi);
			needsRefresh = (oriChanged || (0 != (dcfg & (ActivityInfo.CONFIG_LOCALE
					| ActivityInfo.CONFIG_SCREEN_LAYOUT | ActivityInfo.CONFIG_UI_MODE))));
			if (needsRefresh) {
				cfgHolder.orientation = rs.getDisplayMetrics().densityDpi;
				// The data is marked unloaded. Pending messages 1 and 2 are dropped and one fresh
				// message 1 is queued, so the worker starts over once.
				sm.loaded = false;
				// restart the services loader
				sm.worker.removeMessages(1);
				sm.worker.removeMessages(2);
				sm.worker.sendEmptyMessage(1);
			}
			// Message 2 is queued only when none is pending, so a resume never stacks duplicates.
			if (!sm.worker.hasMessages(2)) {
				sm.worker.sendEmptyMessage(2);
			}
			sm.uiHandler.sendEmptyMessage(4);
		}
		if (sm.needsRefresh()) {
			refreshAdapter(true);
		}
	}
	
	@Override
	protected void onPause() {
		ServiceMonitor sm = monitor;
		synchronized (sm.lock) {
			sm.visible = false;
			sm.listener = null;
			// Clearing the listener and pending UI messages 2 and 4 under the lock stops monitor
			// callbacks from reaching the paused activity.
			sm.uiHandler.removeMessages(2);
			sm.uiHandler.removeMessages(4);
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_FOREGROUND_ONLY, showForegroundOnly);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.run_service_wnd, menu);
		String snsrvc = "com.android.providers.downloads";
		String cnsrvc = "com.android.providers.downloads.DownloadService";
		// Offers a menu entry to add the system download service, unless it is already
		// whitelisted.
		addServiceMenuItem(menu, snsrvc, cnsrvc);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.menu_all_run_services);
		if (null != item) {
			// The item shows the inverse of showForegroundOnly.
			item.setChecked(!showForegroundOnly);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		int id = item.getItemId();
		if (id == R.id.menu_all_run_services) {
			// Checkable items are not toggled automatically, so isChecked still holds the
			// pre-click state. Since that is the inverse of the flag, this assignment flips
			// showForegroundOnly.
			showForegroundOnly = (true == item.isChecked());
			if (monitor.needsRefresh()) {
				refreshAdapter(true);
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Returns true only when an item was added, meaning the key is not in the whitelist and the
	 * service is installed. A NameNotFoundException leaves label null, so no item appears.
	 */
	private boolean addServiceMenuItem(Menu menu, String sn, String cn) {
		boolean added = false;
		PackageManager pm = getPackageManager();
		ComponentName comp = new ComponentName(sn, cn);
		AppWhitelist wl = AppWhitelist.getInstance(this);
		String key = AppWhitelist.buildKey(sn, cn);
		if (null == wl.appsByKey.get(key)) {
			String label = null;
			try {
				ServiceInfo si = pm.getServiceInfo(comp, 0);
				label = si.loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
			if (null != label) {
				label = getString(R.string.add) + " " + label;
				MenuItem item = menu.add(0, 0, 0, label);
				item.setOnMenuItemClickListener(new AddServiceListener(
						RunServiceWnd.this, comp));
				added = true;
			}
		}
		return added;
	}

	@Override
	public final void onNavigationItemSelected(int position) {
		if (BaseActivity.isDestroyedCompat(this)) {
			return;
		}
		// Position 0 updates the time shown on visible rows. Position 1 acts the same, since
		// refreshAdapter does nothing without force. Position 2 reloads the adapter and the count
		// first.
		switch (position) {
		case 0:
			updateVisibleItems();
			break;
		case 1:
			refreshAdapter(false);
			updateVisibleItems();
			break;
		case 2: // refresh
			refreshAdapter(true);
			updateVisibleItems();
			break;
		}
	}

	private void setCount(int n) {
		countView.setText(Integer.toString(n));
	}

	private void refreshAdapter(boolean force) {
		// With force false, the list and the count are left as they are.
		if (force) {
			final RunServiceAdapter srva = ((RunServiceAdapter) listView.getAdapter());
			RunServiceAdapter.refresh(srva);
			srva.notifyDataSetChanged();
			setCount(srva.getCount());
		}
	}

	private void updateVisibleItems() {
		// Child i shows adapter position first+i. The loop stops at the first null entry and runs
		// under the monitor's lock, the same lock the lifecycle methods take.
		int first = listView.getFirstVisiblePosition();
		int cc = listView.getChildCount();
		RunServiceAdapter srva = (RunServiceAdapter) listView
				.getAdapter();
		synchronized (monitor.lock) {
			for (int i = 0; i < cc; ++i) {
				RunningAppEntry sg = srva.getItemAt(i + first);
				if (null == sg) {
					break;
				}
				View itemView = listView.getChildAt(i);
				ServiceViewHolder ih = (ServiceViewHolder) itemView.getTag();
				RunServiceAdapter.updateTime(srva, ih.time, sg);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RunningAppEntry sg = ((RunServiceAdapter) listView
				.getAdapter()).getItemAt(position);
		if (null != sg) {
			// If any of the app's services runs in the foreground, only the foreground ones are
			// returned. Otherwise the user picks from a dialog.
			if (null != sg.services && (sg.services.size() > 0)) {
				boolean fg = false;
				for (RunningServiceEntry e : sg.services) {
					ActivityManager.RunningServiceInfo rsi;
					rsi = e.runningInfo;
					if ((null != rsi) && rsi.foreground) {
						fg = true;
						break;
					}
				}
				if (fg) {
					returnServices(sg.services, true);
				} else {
					showServiceChooser(sg.services);
				}
			} else {
				// An entry without services returns its owner package, flagged as foreground.
				String pkg = sg.appInfo.owner;
				if (null != pkg) {
					Intent data = new Intent();
					data.putExtra(EXTRA_PACKAGES, new String[] { pkg });
					data.putExtra(EXTRA_FOREGROUND, new boolean[] { true });
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		}
	}

	private void returnServices(ArrayList<RunningServiceEntry> srvcs,
			boolean foreground) {
		// Packages are deduplicated in first-seen order. For example, two foreground services of
		// com.a and one of com.b give packages [com.a, com.b] and flags [true, true].
		ArrayList<String> pnList = new ArrayList<String>(2);
		for (RunningServiceEntry e : srvcs) {
			if ((null != e.runningInfo)
					&& (e.runningInfo.foreground == foreground)) {
				String pn = e.runningInfo.service.getPackageName();
				if (!pnList.contains(pn)) {
					pnList.add(pn);
				}
			}
		}

		// When no service matches, no result is set and the activity stays open.
		if (pnList.size() > 0) {
			String[] pns = new String[pnList.size()];
			boolean[] fgs = new boolean[pns.length];
			// Every flag gets the same value, the foreground argument.
			for (int i = 0, fgv = foreground ? 1 : 0; i < fgs.length; ++i) {
				fgs[i] = fgv == 1;
			}
			Intent data = new Intent();
			data.putExtra(EXTRA_PACKAGES, pnList.toArray(pns));
			data.putExtra(EXTRA_FOREGROUND, fgs);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	private void showServiceChooser(ArrayList<RunningServiceEntry> services) {
		if (!BaseActivity.isDestroyedCompat(this)) {
			// Slot 0 holds the any-background-services choice, followed by one slot per service:
			// its label, else its class name, else an empty string. ServicePickerListener gets the
			// same list to map positions back to services.
			String[] items = new String[1 + services.size()];
			int pos = 0;
			items[pos] = getString(R.string.any_bg_services);
			for (RunningServiceEntry rse : services) {
				ComponentName comp = (null != rse.runningInfo) ? rse.runningInfo.service : null;
				items[1 + pos] = (null != rse.label) ? rse.label.toString()
						: ((null != comp) ? comp.getClassName() : "");
				++pos;
			}
			AlertDialog.Builder ab = new AlertDialog.Builder(this).setTitle(R.string.run_service_add);
			ServicePickerListener l = new ServicePickerListener(this,
					services);
			ab.setItems(items, l);
			ab.show();
		}
	}
}
