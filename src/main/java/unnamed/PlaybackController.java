/*
 * Front end of a player. Public calls update local state and post numbered messages to the
 * InternalPlayer's handler, while player events come back through PlaybackEventHandler. Listeners
 * are kept in a copy-on-write set, so they can be iterated safely while others are added or
 * removed. Position, duration and buffering figures are read directly from InternalPlayer fields
 * and converted from microseconds to milliseconds, with -1 meaning unknown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.android.exoplayer.MediaFormat;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaybackController implements StatsSink {
    private final InternalPlayer internalPlayer;

    private final Handler eventHandler;

    final CopyOnWriteArraySet listeners;
    /**
     * Starts at 1 and is reported to listeners on each playWhenReady change.
     */
    int playbackState;
    /**
     * Incremented once per real change of playWhenReady.
     */
    int playbackChangeCount;
    boolean playWhenReady = false;

    final MediaFormat[][] trackFormats = new MediaFormat[2][];
    private final int[] trackIndexes = new int[2];

    @SuppressLint("HandlerLeak")
    public PlaybackController() {
        playbackState = 1;
        listeners = new CopyOnWriteArraySet();
        eventHandler = new PlaybackEventHandler(this);
        // The event handler must exist before InternalPlayer, because the player is given it to
        // post events back.
        internalPlayer = new InternalPlayer(eventHandler, playWhenReady, trackIndexes);
    }

    @Override
    public void setCallback(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeCallback(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addFilters(BaseRenderer... args) {
        // Clears the cached formats for both track slots before the new renderers are handed over.
        Arrays.fill(trackFormats, null);
        internalPlayer.handler.obtainMessage(1, args).sendToTarget();
    }

    @Override
    public void setActive(boolean active) {
        // Repeating the current value does nothing, so listeners only hear about real changes.
        if (playWhenReady != active) {
            playWhenReady = active;
            playbackChangeCount++;

            internalPlayer.handler.obtainMessage(3, active ? 1 : 0, 0).sendToTarget();
            for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) listeners) {
                listener.onPlayerStateChanged(active, playbackState);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return playWhenReady;
    }

    @Override
    public void setLimit(long durationUs) {
        InternalPlayer player = internalPlayer;
        // Storing the target and raising pendingSeeks first lets getTotalBytes report the
        // requested position until the seek is handled.
        player.positionUs = durationUs;
        player.pendingSeeks.incrementAndGet();
        // The 64-bit value is split by LongHalves into the message's two int arguments.
        player.handler.obtainMessage(6, LongHalves.high(durationUs), LongHalves.low(durationUs)).sendToTarget();
    }

    @Override
    public void flush() {
        internalPlayer.release();
        // Drops events still queued for listeners once the player is released.
        eventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendMessage(MessageTarget target, Object payload) {
        InternalPlayer player = internalPlayer;
        player.pendingSendCount++;
        Message message = player.handler.obtainMessage(9, 1, 0, Pair.create(target, payload));
        message.sendToTarget();
    }

    @Override
    public long getMaxBytes() {
        InternalPlayer player = internalPlayer;
        // Microseconds to milliseconds, e.g. 5,000,000 gives 5000; -1 passes through as unknown.
        return (player.durationUs != -1) ? player.durationUs / 1000L : -1L;
    }

    @Override
    public long getTotalBytes() {
        InternalPlayer player = internalPlayer;
        // While any seek is pending, the stored requested value is returned as is; otherwise
        // bufferedPositionUs is divided by 1000.
        long position = (player.pendingSeeks.get() > 0) ? player.positionUs : (player.bufferedPositionUs / 1000);
        return position;
    }

    @Override
    public int getCount() {
        long bufferedMs;
        InternalPlayer player = internalPlayer;
        if (player.bufferedDurationUs == -1) {
            bufferedMs = -1;
        } else {
            bufferedMs = player.bufferedDurationUs / 1000L;
        }

        long durationMs = getMaxBytes();
        // Buffered percentage. For example, 3000 ms of 12000 ms gives 25. A zero duration counts
        // as 100, and an unknown value on either side gives 0.
        return ((bufferedMs == -1) || (durationMs == -1)) ? 0 : ((int) ((durationMs == 0) ? 100 : bufferedMs * 100 / durationMs));
    }
}
