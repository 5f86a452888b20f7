/*
 * Converts 33-bit 90 kHz timestamps to microseconds. Each value is unwrapped against the previous
 * one across rollovers, and results are shifted so that the first one equals baseTime, which is
 * zero.
 */
package unnamed;

public final class PtsTimestampAdjuster {
    volatile long lastTimestamp;
    private final long baseTime;
    private long offset;

    public PtsTimestampAdjuster() {
        this.baseTime = 0L;
        this.lastTimestamp = Long.MIN_VALUE;
    }

    public final long adjust(long timestamp) {
        long adjusted = timestamp;
        if (lastTimestamp != Long.MIN_VALUE) {
            // Chooses whichever of two adjacent 2^33 multiples lands nearer the last value; for
            // example, with last = 2^33 - 100 and timestamp 50, nextWrap is 1, and 2^33 + 50 wins
            // over 50.
            long nextWrap = ((lastTimestamp + 0x100000000L) / 0x200000000L);
            long candidate1 = adjusted + (nextWrap - 1) * 0x200000000L;
            long candidate2 = adjusted + nextWrap * 0x200000000L;
            adjusted = Math.abs(candidate1 - lastTimestamp) < Math.abs(candidate2 - lastTimestamp) ? candidate1 : candidate2;
        }

        // At 90 kHz, 90000 ticks are one second; for example, 45000 ticks give 500000
        // microseconds.
        long microseconds = adjusted * 1000000 / 90000;
        // baseTime is always 0, so the offset is fixed only on the first call and then stays
        // constant.
        if (baseTime != Long.MAX_VALUE && lastTimestamp == Long.MIN_VALUE) {
            offset = baseTime - microseconds;
        }
        lastTimestamp = adjusted;
        return microseconds + offset;
    }
}
