package unnamed;

import android.widget.ListView;

/**
 * Scrolls the black app list to the first ticked app, once the list has been laid out.
 */
final class DelayedListRunnable implements Runnable {
	final BlackAppListFragment fragment;
	final ListView listView;

	DelayedListRunnable(BlackAppListFragment fragment, ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void run() {
		final BlackAppAdapter adapter = fragment.adapter;
		if (adapter == null || fragment.getListView() != listView) {
			return;
		}
		for (int i = 0; i < adapter.apps.size(); i++) {
			if (adapter.selected.contains(adapter.apps.get(i))) {
				listView.setSelection(i);
				return;
			}
		}
	}
}
