package unnamed;

/**
 * Implementation of {@link Clock} that uses {@link System#currentTimeMillis()}.
 */
public final class SystemClock2 implements Clock {

    /**
     * Returns wall-clock milliseconds since the epoch. The value jumps if the system time is
     * changed.
     */
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }

}
