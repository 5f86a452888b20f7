/*
 * Measures the milliseconds between start and stop with SystemClock.elapsedRealtime. It does so
 * only when the tag was loggable at VERBOSE when the timer was built. Both methods are
 * synchronized, so one timer can be shared across threads.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * 用于性能计时的简单类。
 */
public final class ElapsedTimer {
    private long startTime;
    private long elapsedTime;
    private final String label;
    private final String tag;
    private final boolean loggingDisabled;

    /**
     * 这个计时器的标签，输出时，用以识别内容。
     * @param tag Tag, 程序允许调用，以启用Log.
     */
    public ElapsedTimer(final String label_, final String tag_) {
        this.label = label_;
        this.tag = tag_;
        // Checked once here, so turning verbose logging on later has no effect on this timer.
        loggingDisabled = !Log.isLoggable(tag_, Log.VERBOSE);
    }

    /**
     * 开始定时器
     */
    public final synchronized void start() {
        if(!loggingDisabled) {
            startTime = SystemClock.elapsedRealtime();
            elapsedTime = 0L;
        }
    }

    /* 停止定时器并计算经过的时间 */
    public final synchronized void stop() {
        if(!loggingDisabled) {
            // Only the first stop after a start records a value; e.g. a start at 1000 and a stop
            // at 1250 give 250, and a later stop keeps 250.
            if(elapsedTime == 0L) {
                elapsedTime = SystemClock.elapsedRealtime()-startTime;
                // the message is built but not written anywhere
                new StringBuilder().append(label).append(": ").append(elapsedTime).append("ms");
            }
        }
    }
}
