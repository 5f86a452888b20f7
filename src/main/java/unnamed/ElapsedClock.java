/*
 * Pausable stopwatch counting microseconds derived from SystemClock.elapsedRealtime. While
 * running, the reading is the current time minus mStartTime. While paused, it is the stored
 * mElapsed.
 */
package unnamed;

import android.os.SystemClock;

final class ElapsedClock implements TimeSource {

	long mStartTime;
	boolean mRunning;
	long mElapsed;

	/**
	 * Does nothing when already paused. Otherwise it freezes the current reading into mElapsed.
	 */
	public final void pause() {
		if (mRunning) {
			mElapsed = elapsedSince(mStartTime);
			mRunning = false;
		}
	}

	/**
	 * Moves the start back so that a running reading continues from the given value. For example,
	 * now at 5000000 µs and elapsed 1000000 sets the start to 4000000. The running flag is left as
	 * it is.
	 */
	public final void setElapsed(long elapsed) {
		mElapsed = elapsed;
		mStartTime = elapsedSince(mElapsed);
	}

	@Override
	public final long getTimeMillis() {
		return mRunning ? elapsedSince(mStartTime) : mElapsed;
	}

	/**
	 * Returns the elapsed realtime in microseconds minus <code>reference</code>.
	 */
	static long elapsedSince(long reference) {
		// The millisecond clock is scaled by 1000, so values are in microseconds but change only
		// in steps of 1000.
		return SystemClock.elapsedRealtime() * 1000L - reference;
	}
}
