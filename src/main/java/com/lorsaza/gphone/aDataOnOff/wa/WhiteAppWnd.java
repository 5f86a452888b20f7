/*
 * Shows and edits a whitelist of whole apps or single services held in the shared AppWhitelist
 * store. New entries arrive through onActivityResult from a picker started with request code 100.
 * Entries are removed through a confirmation dialog whose tag carries the list position. Every
 * change goes through refresh, which redraws the list and marks the screen dirty. onPause then
 * writes the whole list to the "white_apps" preferences and requests a backup. The store's keys
 * list, appsByKey map and packageNames collection are always changed together so that they stay
 * consistent.
 */
package com.lorsaza.gphone.aDataOnOff.wa;

import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;
import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

import java.util.LinkedList;

import unnamed.ActivityChecks;
import unnamed.AppConfig;
import unnamed.AppEntry;
import unnamed.AppWhitelist;
import unnamed.BaseStartActivity;
import unnamed.DialogResultListener;
import unnamed.DialogHelper;
import unnamed.Editors;
import unnamed.PrefUtil;
import unnamed.WhiteAppAddClickListener;
import unnamed.WhiteAppAdapter;
import unnamed.BaseActivity;

public class WhiteAppWnd extends ActivityChecks implements OnItemClickListener, DialogResultListener {
	private TextView countView;
	/**
	 * Set by refresh and cleared once onPause has saved, so preferences are rewritten only after a
	 * real change.
	 */
	private boolean dirty;
	private AppWhitelist store;

	/**
	 * Gives code holding a window reference access to its store; the store is null until onCreate
	 * has run.
	 */
	public static AppWhitelist getStore(WhiteAppWnd wnd) {
		return wnd.store;
	}

	@Override
	public final String getScreenPath() {
		return "/Whiteapps";
	}

	private ListView listView;

	/**
	 * Every mutation path ends here, so the count label, the adapter and the dirty flag used by
	 * onPause all see the change.
	 */
	private void refresh() {
		updateCountView(store.keys.size());
		dirty = true;
		((WhiteAppAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	private void updateCountView(int size) {
		// countView stays null when there is no action bar, so the count is then simply not shown.
		if (countView != null) {
			countView.setText(Integer.toString(size));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 100) && (data != null)) {
			final String[] packageNames = data.getStringArrayExtra(RunServiceWnd.EXTRA_PACKAGES);
			final boolean[] foreground = data.getBooleanArrayExtra(RunServiceWnd.EXTRA_FOREGROUND);
			// The package and foreground arrays are read in parallel by index, so both must be
			// present; the services array is optional.
			if ((packageNames == null) || (foreground == null)) {
				return;
			}
			final int size = packageNames.length;
			if (size > 0) {
				final String[] serviceNames = data.getStringArrayExtra(RunServiceWnd.EXTRA_SERVICES);
				for (int i = 0; i < size; i++) {
					// free limited && !pro && >=1 entries
					if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed && (store.keys.size() > 0)) {
						break;
					}

					final String serviceName;
					// Without a services array, every pick is treated as a whole-app entry.
					if (serviceNames == null) {
						serviceName = null;
					} else {
						serviceName = serviceNames[i];
					}
					final String packageName = packageNames[i];
					final boolean isForeground = foreground[i];
					if (packageName != null) {
						final String key = AppWhitelist.buildKey(packageName, serviceName);
						// A whole-app pick drops every key whose part before the first '/' equals
						// the package. Keys without a slash are compared whole, so "com.a/Svc" and
						// "com.a" are both removed before "com.a" is re-added.
						if (serviceName == null) {
							// whole app: replace all entries of the package
							store.packageNames.add(packageName);
							// Obsolete keys are collected first so that store.keys is not modified
							// during the for-each over it.
							final LinkedList<String> obsoleteKeys = new LinkedList<>();
							for (String k : store.keys) {
								final int slash = k.indexOf('/');
								if ((slash < 0 ? k : k.substring(0, slash)).equals(packageName)) {
									obsoleteKeys.add(k);
								}
							}
							for (String k : obsoleteKeys) {
								store.appsByKey.remove(k);
								store.keys.remove(k);
							}
						} else {
							// A service pick clears the package's whole-app mark in packageNames.
							store.packageNames.remove(packageName);
						}
						// An existing key is reused, so a duplicate pick only updates its fields
						// and does not add a second row; new keys go to the end of the list.
						AppEntry entry = store.appsByKey.get(key);
						if (entry == null) {
							entry = new AppEntry();
							store.appsByKey.put(key, entry);
							store.keys.add(key);
						}
						entry.packageName = packageName;
						entry.serviceName = serviceName;
						entry.foreground = isForeground;
					}
				}
				// Runs once after the loop, even when the free limit stopped it before anything
				// was added.
				refresh();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.white_app_wnd);
		setToolbar(R.id.toolbar_top);

		// The store must be loaded before updateCountView and the adapter read it.
		store = AppWhitelist.getInstance(this);
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			final View cv = inflateWithGravity(ab, R.layout.ab_custom_num, Gravity.CENTER_VERTICAL | Gravity.END);
			countView = ((TextView) cv.findViewById(R.id.num));
			ab.invalidateOptionsMenu();
		}
		updateCountView(store.keys.size());

		listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(R.id.empty));
		listView.setAdapter(new WhiteAppAdapter(this, this));
		listView.setOnItemClickListener(this);
		findViewById(R.id.add).setOnClickListener(new WhiteAppAddClickListener(this));

		showAd("/Ad/Whiteapps");
	}

	@Override
	protected void onPause() {
		// save
		if (dirty) {
			// Format: "n" holds the count, then for index i "p"+i is the package, "s"+i the
			// service (only when not null) and "f"+i the foreground flag. clear() keeps stale "s"
			// keys from a longer earlier list from surviving. Two entries give n=2, p0, f0, p1,
			// s1, f1.
			final SharedPreferences.Editor editor = getSharedPreferences("white_apps", 0).edit();
			editor.clear();
			editor.putInt("n", store.keys.size());
			int i = 0;
			for (String key : store.keys) {
				// Relies on every key in keys having a matching appsByKey entry, which the
				// mutation code keeps true.
				final AppEntry entry = store.appsByKey.get(key);
				editor.putString("p" + i, entry.packageName);
				if (entry.serviceName != null) {
					editor.putString("s" + i, entry.serviceName);
				}
				editor.putBoolean("f" + i, entry.foreground);
				i++;
			}
			Editors.apply(editor);
			MyBackupAgent.requestBackup(this);
			dirty = false;
		}
		super.onPause();
	}

	/*
	 * OnItemClickListener
	 */
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// Clicks that arrive after the activity is destroyed are ignored, so no dialog is shown on
		// a dead window.
		if (BaseActivity.isDestroyedCompat(this)) {
			return;
		}
		final WhiteAppAdapter adapter = (WhiteAppAdapter) listView.getAdapter();
		String confMsg = null;
		// When no entry exists at pos, confMsg stays null, but the dialog is still shown.
		final AppEntry data = adapter.getEntry(pos);
		if (data != null) {
			final String packageName = data.packageName;
			adapter.ensureLabel(packageName);
			final String label = adapter.entries.get(packageName);
			confMsg = label;
		}
		// The dialog tag "item"+pos is how onDialogResult later knows which position to delete.
		DialogHelper.show(this, "item" + pos, confMsg, getString(R.string.white_app_del), getString(R.string.bl_yes),
				getString(R.string.bl_no));
	}

	/*
	 * DialogResultListener
	 */
	@Override
	public final void onDialogResult(String action) {
		// "free2pro" opens StatusWnd with the switch extra set to 1.
		if (action.equals("free2pro")) {
			final Intent intent = new Intent(this, StatusWnd.class);
			intent.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
			startActivity(intent);
		} else if (action.startsWith("item")) {
			// delete item
			final int pos = Integer.parseInt(action.substring(4));
			// The position comes from the dialog tag, so "item3" gives 3. It is checked against
			// the current size because the list may have changed since the dialog opened.
			if (pos >= 0 && pos < store.keys.size()) {
				final String key = store.keys.get(pos);
				store.packageNames.remove(key);
				store.appsByKey.remove(key);
				store.keys.remove(key);
			}
			// Called even when the position was out of range, so the list is redrawn and the
			// screen marked dirty anyway.
			refresh();
		}
	}

}
