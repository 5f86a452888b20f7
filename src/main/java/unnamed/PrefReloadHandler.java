/*
 * Handler that, on message 100, re-applies the app's stored enabled state by passing
 * PrefWnd.isAppEnabled back into setAppEnabled with false as the third argument.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefReloadHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            AppContext ctx = AppContext.get();
            PrefWnd.setAppEnabled(ctx, PrefWnd.isAppEnabled(ctx), false);
        }
    }

    PrefReloadHandler() {
    }

}
