package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls a scroll view to its end, so the newest log lines show.
 */
final class ScrollRunnable implements Runnable {
	private final ScrollView scrollView;

	ScrollRunnable(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
