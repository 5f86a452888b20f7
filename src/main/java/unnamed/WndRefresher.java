package unnamed;

import com.lorsaza.gphone.aDataOnOff.wnd.NotyDummyWnd;

/**
 * Runnable that calls back into the given window.
 */
public final class WndRefresher implements Runnable {
	final NotyDummyWnd wnd;

	public WndRefresher(final NotyDummyWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void run() {
		NotyDummyWnd.runAction(wnd);
	}
}
