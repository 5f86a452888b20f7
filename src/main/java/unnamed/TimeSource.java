package unnamed;

/**
 * Supplies a time value.
 */

public interface TimeSource {
    /**
     * Value is in milliseconds; its time base is left to implementations.
     */
    long getTimeMillis();
}
