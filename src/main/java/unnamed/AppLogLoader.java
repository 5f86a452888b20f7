/*
 * Loads the app's main log in the background and shows it in the history window's log view, while
 * the loaded text stays with this headless fragment. show adds a fresh instance under a fixed tag
 * the first time, and that instance's start method begins the load. Later calls reuse the instance
 * found by tag and show its cached text again. A null text means loading is still running and
 * shows the waiting message, an empty text shows the no-log message, and any other text is shown
 * as is.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.widget.ScrollView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;

public class AppLogLoader extends BackgroundTaskFragment {

	private static final String FRAGMENT_TAG = AppLogLoader.class.getName();

	private String logText;

	public static void show(HistoryWnd parentFragment) {
		final FragmentManager fm = parentFragment.getSupportFragmentManager();
		AppLogLoader fragment = (AppLogLoader) fm.findFragmentByTag(FRAGMENT_TAG);
		if (null == fragment) {
			fragment = new AppLogLoader();
			fm.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
		} else {
			// While the first load is still running logText is null, so this shows the waiting
			// message.
			setLogText(parentFragment, fragment.logText);
		}
	}

	@Override
	protected final Object doInBackground() {
		return Logger.getMainLog(AppContext.get());
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null result is stored as empty, so the host shows the no-log message instead of
		// waiting forever.
		logText = (String) result;
		if (logText == null) {
			logText = "";
		}
		setLogText((HistoryWnd) getHostWindow(), logText);
	}

	@Override
	protected final void start() {
		execute(new Object[0]);
	}

	@Override
	protected final void reset() {
		logText = null;
		setLogText((HistoryWnd) getHostWindow(), logText);
	}

	private static void setLogText(HistoryWnd hostFragment,
			String logText) {
		// Returns quietly when there is no host or it has no log view. For non-empty text the
		// panel scroll is posted 300 ms later instead of being run at once.
		if (null == hostFragment || null == HistoryWnd.getLogText(hostFragment)) {
			return;
		}
		if (null == logText) {
			HistoryWnd.getLogText(hostFragment).setText(R.string.bl_waiting);
		} else if (logText.length() == 0) {
			HistoryWnd.getLogText(hostFragment).setText(R.string.bl_pref_no_app_log);
		} else {
			HistoryWnd.getLogText(hostFragment).setText(logText);
			final ScrollView scrollView = HistoryWnd.getPanel(hostFragment);
			scrollView.postDelayed(new ScrollRunnable(scrollView), 300);
		}
	}
}
