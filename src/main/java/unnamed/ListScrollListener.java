package unnamed;

import android.widget.AbsListView;

/**
 * No swipe to remove while the list is being scrolled by touch.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
	final AnimHost host;

	ListScrollListener(AnimHost host) {
		this.host = host;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		host.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
