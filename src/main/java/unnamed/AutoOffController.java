package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * The detector's hold timer: once the device has been face down, or its proximity sensor covered
 * (AutoOffLoadCallback), for the auto screen-off time, the detector's listener is told.
 */
public final class AutoOffController implements Handler.Callback {
    /** The message that turns the screen off; AutoOffLoadCallback removes it when uncovered. */
    private static final int SCREEN_OFF_MSG = 100;

    private final UpsideDownDetector owner;
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    /** Uptime when the device turned face down or was covered, 0 when it is not. */
    long startTime;

    public AutoOffController(UpsideDownDetector owner) {
        this.owner = owner;
        this.context = owner.context;
    }

    void start() {
        if (!handler.hasMessages(SCREEN_OFF_MSG)) {
            startTime = SystemClock.uptimeMillis();
            scheduleScreenOff(PrefWnd.getAutoScreenOffTime(context));
        }
    }

    void scheduleScreenOff(long delay) {
        handler.removeMessages(SCREEN_OFF_MSG);
        handler.sendEmptyMessageDelayed(SCREEN_OFF_MSG, delay);
    }

    void cancel() {
        startTime = 0L;
        handler.removeMessages(SCREEN_OFF_MSG);
    }

    @Override
    public boolean handleMessage(Message msg) {
        final UpsideDownListener listener = owner.listener;
        if (!owner.enabled || startTime == 0L || listener == null) {
            return true;
        }
        final long held = SystemClock.uptimeMillis() - startTime;
        startTime = 0L;
        listener.onUpsideDownDetected(owner.context, owner, held, -1f);
        return true;
    }
}
