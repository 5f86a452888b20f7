package unnamed;

import android.view.View;
import android.widget.ScrollView;

import com.lorsaza.gphone.aDataOnOff.history.HistoryOnOffWnd;

/**
 * Scrolls the on/off history to its end, so the newest records show.
 */
public final class ScrollToBottom implements Runnable {
	private final HistoryOnOffWnd wnd;

	public ScrollToBottom(HistoryOnOffWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void run() {
		final ScrollView panel = HistoryOnOffWnd.getPanel(wnd);
		if (panel != null) {
			panel.fullScroll(View.FOCUS_DOWN);
		}
	}
}
