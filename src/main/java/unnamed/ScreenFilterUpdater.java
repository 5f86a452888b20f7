/*
 * Repeat step for the screen filter's increase button. While the button is enabled and shown, it
 * adjusts the alpha by 0.01 and reposts the window's repeat runnable after 90 ms. The loop stops
 * by itself once the button is disabled or hidden.
 */
package unnamed;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

public final class ScreenFilterUpdater implements Runnable {

    public ScreenFilterUpdater(ScreenFilterWnd screenFilterWnd) {
        wnd = screenFilterWnd;
    }

    @Override
    public final void run() {
        if (ScreenFilterWnd.getIncBtn(wnd).isEnabled()
                && ScreenFilterWnd.getIncBtn(wnd).isShown()) {
            ScreenFilterWnd.adjustAlpha(wnd, 0.01f);
            // postDelayed takes milliseconds, so 9 * 10 is 90 ms between steps.
            ScreenFilterWnd.getHandler(wnd).postDelayed(
                    ScreenFilterWnd.getRepeatIncRunnable(wnd), 9 * 10);
        }
    }

    final ScreenFilterWnd wnd;

}
