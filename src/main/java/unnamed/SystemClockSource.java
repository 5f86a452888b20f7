/*
 * Implements TimeSource2 with System.nanoTime, System.currentTimeMillis and
 * SystemClock.elapsedRealtime, and is shared as one lazily created instance.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Provider for the Android system's clock and timers.
 */
public final class SystemClockSource implements TimeSource2 {

  private static SystemClockSource instance;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized TimeSource2 getInstance() {
    if (instance == null) {
      instance = new SystemClockSource();
    }
    return instance;
  }

  @Override
  public final long nanoTime() {
    return System.nanoTime();
  }

  @Override
  public final long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public final long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }
}
