package unnamed;

import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;

/**
 * Runs after an About page of the older start screen has closed: its steps go on at step 2.
 */
public final class AboutClosedRunnable implements Runnable {
    final MainWnd wnd;

    public AboutClosedRunnable(MainWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void run() {
        if (!BaseActivity.isDestroyedCompat(wnd)) {
            MainWnd.setStartMode(wnd, 2);
        }
    }
}
