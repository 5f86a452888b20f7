package unnamed;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * Held down, the minus button of ScreenFilterWnd lowers the alpha by 0.01 every 90 ms.
 */
public final class RepeatDecRunnable implements Runnable {
	private final ScreenFilterWnd wnd;

	public RepeatDecRunnable(ScreenFilterWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void run() {
		// Repeating stops once the button is disabled or no longer shown.
		if (ScreenFilterWnd.getDecBtn(wnd).isEnabled() && ScreenFilterWnd.getDecBtn(wnd).isShown()) {
			ScreenFilterWnd.adjustAlpha(wnd, -0.01f);
			ScreenFilterWnd.getHandler(wnd).postDelayed(ScreenFilterWnd.getRepeatDecRunnable(wnd), 90);
		}
	}
}
