/*
 * Computes a time range [lower, upper] in milliseconds from fixed bounds and the current clock;
 * equals and hashCode use the four numbers but not the clock.
 */
package unnamed;

public final class RefreshWindow implements RangeProvider {
	private final long timeOffset;
	private final long fixedDelayMs;
	private final long maxIntervalMs;
	private final long minIntervalMs;
	private final Clock clock;

	public RefreshWindow(long minIntervalMs, long maxIntervalMs, long timeOffset,
			long fixedDelayMs, Clock clock) {
		this.minIntervalMs = minIntervalMs;
		this.maxIntervalMs = maxIntervalMs;
		this.timeOffset = timeOffset;
		this.fixedDelayMs = fixedDelayMs;
		this.clock = clock;
	}

	@Override
	public long[] computeRange(long[] reuseWindow) {
		// Reuses the caller's array when it has at least two slots; otherwise it allocates a new
		// one.
		long[] window = reuseWindow == null || reuseWindow.length < 2 ? new long[2] : reuseWindow;
		// Clock seconds are converted to milliseconds. Example: min 1000, max 10000, offset 0,
		// delay 2000 and clock 5 s give [3000, 5000]; a delay of -1 gives [1000, 5000].
		long max = Math.min(maxIntervalMs, clock.nowSeconds() * 1000L - timeOffset);
		window[0] = fixedDelayMs != -1 ? Math.max(minIntervalMs, max - fixedDelayMs) : minIntervalMs;
		window[1] = max;
		return window;
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Each long is cast to int, which keeps only its low 32 bits.
		result = 31 * result + (int) minIntervalMs;
		result = 31 * result + (int) maxIntervalMs;
		result = 31 * result + (int) timeOffset;
		result = 31 * result + (int) fixedDelayMs;
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		RefreshWindow otherEntity = (RefreshWindow) other;
		return otherEntity.minIntervalMs == minIntervalMs
				&& otherEntity.maxIntervalMs == maxIntervalMs
				&& otherEntity.timeOffset == timeOffset
				&& otherEntity.fixedDelayMs == fixedDelayMs;
	}
}
