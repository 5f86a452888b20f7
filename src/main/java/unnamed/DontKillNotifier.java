/*
 * Forwards strings to a handler as message 101, with the text as the message object. The handler
 * is held only weakly, so strings are dropped once it is collected. Nothing is sent while a 101
 * message is still queued or while DontKillMeSrvc reports that keep-alive is disabled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public final class DontKillNotifier implements StringCallback {
    private final WeakReference handlerRef;

    public DontKillNotifier(Handler handler) {
        handlerRef = new WeakReference(handler);
    }

    @Override
    public final void handleString(String text) {
        if (handlerRef == null)
            return;
        Handler handler = (Handler) handlerRef.get();
        if ((handler == null)
                ||  handler.hasMessages(101)
                || (!DontKillMeSrvc.isKeepAliveEnabled(AppContext.get())))
            return;
        Message message = handler.obtainMessage(101, 0, 0, text);
        handler.sendMessage(message);
    }
}
