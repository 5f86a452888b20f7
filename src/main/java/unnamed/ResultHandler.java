/*
 * Handler, on the main looper by default, that dispatches by message code: 1 unpacks a Pair from
 * obj, 2 fails a PendingResultHolder with Status.瓕, and any other code is logged through Log.wtf.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;

public final class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }

    public ResultHandler() {
        // The no-argument form binds to the main looper, so handleMessage runs on the UI thread.
        this(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                // obj is cast without a check, so a sender using code 1 must supply a Pair, and
                // code 2 a PendingResultHolder.
                Pair pair = (Pair) message.obj;
                Object pendingResult = pair.first;
                Object result = pair.second;
                break;
            }
            case 2:
                ((PendingResultHolder) message.obj).failWith(Status.瓕);
                break;
            default: {
                int what = message.what;
                // 45 is only the builder's starting capacity, and the new Exception attaches a
                // stack trace to the report.
                Log.wtf("BasePendingResult",
                        new StringBuilder(45).append("Don't know how to handle message: ").append(what).toString(),
                        new Exception());
                break;
            }
        }
    }
}
