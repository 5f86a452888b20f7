/*
 * Immutable set of ten playback settings, fixed by the constructor and read through public final
 * fields.
 */
package unnamed;

public final class PlaybackOptions {

    public final int bufferSize;
    public final int maxBuffers;
    public final int timeoutMs;
    public final float speedRatio;
    public final boolean looping;
    public final boolean muted;
    public final int retryCount;
    public final int delay;
    public final int priority;
    public final boolean verbose;

    /**
     * Stores each argument as given, with no range or consistency checks, so zero and negative
     * values pass through unchanged. Parameters follow field order, and the runs of adjacent int
     * and boolean parameters are easy to swap at call sites.
     */
    public PlaybackOptions(int bufferSize,
                         int maxBuffers,
                         int timeoutMs,
                         float speedRatio,
                         boolean looping,
                         boolean muted,
                         int retryCount,
                         int delay,
                         int priority,
                         boolean verbose) {
        this.bufferSize = bufferSize;
        this.maxBuffers = maxBuffers;
        this.timeoutMs = timeoutMs;
        this.speedRatio = speedRatio;
        this.looping = looping;
        this.muted = muted;
        this.retryCount = retryCount;
        this.delay = delay;
        this.priority = priority;
        this.verbose = verbose;
    }
}
