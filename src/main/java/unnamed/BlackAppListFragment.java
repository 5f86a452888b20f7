/*
 * Shows a selectable list of apps and keeps the selection in step with BlackAppsState. A loader
 * started in onActivityCreated delivers the app list to onAppsLoaded, which rebuilds the adapter's
 * selection from the stored packages and reports the count to the host activity through
 * CountListener. Clicks toggle items and set a changed flag, and onPause writes the selection back
 * only when that flag is set. In a free, unlicensed build at most one app can be selected, and a
 * dialog can lead to StatusWnd.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class BlackAppListFragment extends BaseListFragment implements
		DialogResultListener {
	/**
	 * Used as the boolean key in the loader arguments; the first load passes false.
	 */
	static final String stateKey = BlackAppListFragment.class.getSimpleName()
			+ ".s";
	BlackAppAdapter adapter;
	BlackAppsState manager;

	private boolean changed;
	private CountListener listener;
	private BlackAppLoaderCallbacks loaderCallbacks;

	/**
	 * Called with the fragment and the loaded list; when scroll is true, a DelayedListRunnable is
	 * posted to the list 250 ms later.
	 */
	static void onAppsLoaded(BlackAppListFragment fragment, ArrayList list,
			boolean scroll) {
		BlackAppAdapter adapter = fragment.adapter;
		// Read-only view of the stored packages, so the loop below cannot change the manager's
		// set.
		Collection<String> blackApps = Collections
				.unmodifiableSet(fragment.manager.packages);
		// The adapter gets its own clone, so later changes to the loader's list do not change what
		// is shown.
		adapter.apps = (ArrayList) list.clone();
		// limited without a license: keep only one selected app
		boolean onlyOne = AppConfig.getInstance().free
				&& !AppConfig.getInstance().licensed;
		adapter.selected.clear();
		// Only stored packages that still appear in the loaded list are selected. With onlyOne,
		// the first match in the set's iteration order is kept: stored {a, b} with both loaded
		// selects just one.
		for (String pkg : blackApps) {
			if (!list.contains(pkg)) {
				continue;
			}
			adapter.selected.add(pkg);
			if (onlyOne) {
				break;
			}
		}
		adapter.notifyDataSetChanged();
		// The list appears with animation only when the fragment is resumed; otherwise it is shown
		// at once.
		if (fragment.isResumed()) {
			fragment.setListShown(true, true);
		} else {
			fragment.setListShown(true, false);
		}
		list.size();
		fragment.notifyCountChanged(fragment.adapter.selected.size());
		if (scroll) {
			ListView lv = fragment.getListView();
			lv.postDelayed(new DelayedListRunnable(fragment, lv), 250L);
		}
	}

	public static BlackAppListFragment newInstance() {
		BlackAppListFragment instance = new BlackAppListFragment();
		return instance;
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement CountListener.
		listener = (CountListener) activity;
	}

	@Override
	public final void onDetach() {
		// Cleared so notifyCountChanged does nothing after detach.
		listener = null;
		super.onDetach();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		manager = BlackAppsState.getInstance(getActivity());
		changed = false;
	}

	@Override
	public final void onDestroy() {
		if (adapter != null) {
			BlackAppAdapter.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final ListView lv = getListView();
		lv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		lv.setCacheColorHint(0);
		lv.setFastScrollEnabled(true);
		lv.requestFocus();

		// Needs manager, set in onCreate, and the list view, so it must run after both exist.
		refreshEnabledState();

		adapter = new BlackAppAdapter(getActivity());
		setListAdapter(adapter);
		// The count is reported once for the fresh adapter and again after a saved selection is
		// restored.
		notifyCountChanged(adapter.selected.size());
		if (savedInstanceState != null) {
			adapter.restoreState(savedInstanceState);
			notifyCountChanged(adapter.selected.size());
		}
		setListShown(false, true);

		loaderCallbacks = new BlackAppLoaderCallbacks(this);

		Bundle args = new Bundle();
		args.putBoolean(stateKey, false);
		setListShown(false, true);
		// Loader id 0; initLoader reuses an existing loader with this id, such as one kept across
		// a configuration change.
		getLoaderManager().initLoader(0, args, loaderCallbacks);
		setHasOptionsMenu(true);
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (adapter != null) {
			// The adapter's loading flag is off while resumed and set again in onPause.
			adapter.loading.setLoading(false);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onPause() {
		if (adapter != null) {
			adapter.loading.setLoading(true);
		}

		// Only saves after a click changed the selection; null entries are skipped and an empty
		// selection saves an empty list.
		if (changed) {
			int size = adapter.selected.size();
			ArrayList<String> apps;
			if (size <= 0) {
				apps = new ArrayList<String>();
			} else {
				apps = new ArrayList<String>(size);
				for (Iterator iterator = Collections.unmodifiableCollection(
						adapter.selected).iterator(); iterator.hasNext();) {
					String pkg = (String) iterator.next();
					if (pkg != null) {
						apps.add(pkg);
					}
				}
			}
			manager.save(getActivity(), apps);

			// Reset so a later pause with no new clicks does not save again.
			changed = false;
		}

		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (adapter != null) {
			adapter.saveState(outState);
		}
	}

	@Override
	public final void onItemClick(int pos) {
		if (AppConfig.getInstance().free
				&& !AppConfig.getInstance().licensed) {
			// The dialog appears only when something is already selected and the adapter refuses
			// this position; otherwise the click toggles the item.
			if (adapter.selected.size() > 0 && !adapter.canSelect(pos)) {
				DialogHelper.show(this, "free",
						getString(R.string.lic_menu_buy_pro),
						getString(R.string.black_app_one_allowed),
						getString(R.string.bl_yes), getString(R.string.bl_no));
				return;
			}
		}

		adapter.toggle(pos);
		changed = true;
		notifyCountChanged(adapter.selected.size());
	}

	@Override
	public final void onDialogResult(String tag) {
		// The dialog tag is ignored; any result opens StatusWnd with EXTRA_SWITCH set to 1.
		Intent intent = new Intent(getActivity(), StatusWnd.class);
		intent.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
		startActivity(intent);
	}

	public final void refreshEnabledState() {
		boolean enabled = manager.enabled;

		ListView lv = getListView();
		lv.setEnabled(enabled);
		// A disabled list is drawn at half opacity, an enabled one fully opaque.
		ViewAnimationHelper
				.setAlpha(lv,
						enabled ? 1.0F
								: 0.5F);
	}

	private void notifyCountChanged(int count) {
		if (listener != null) {
			listener.onCountChanged(count);
		}
	}
}
