/*
 * Immutable triple of an index, a time in milliseconds and a count, set once in the constructor.
 */
package unnamed;

final class TimedRecord {

    final int index;
    final long timeMs;
    final int count;

    public TimedRecord(int index, long timeMs, int count) {
        this.index = index;
        this.timeMs = timeMs;
        this.count = count;

    }
}
