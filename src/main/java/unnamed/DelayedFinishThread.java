/*
 * Background thread that waits 100 ms and then finishes the given window; an interruption only
 * ends the wait early.
 */
package unnamed;

import com.lorsaza.gphone.aDataOnOff.wnd.SetBrightnessDummyWnd;

public final class DelayedFinishThread extends Thread {
    final SetBrightnessDummyWnd window;

    public DelayedFinishThread(SetBrightnessDummyWnd wrapper) {
        super();
        window = wrapper;
    }

    @Override
    public final void run() {
        try {
            this.sleep(100);
        } catch (InterruptedException e) {
        }

        this.window.finish();
    }
}
