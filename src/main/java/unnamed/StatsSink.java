/*
 * Receives stats metrics with their values and exposes a limit, active state, byte counts,
 * filters, callbacks and a flush.
 */
package unnamed;

public interface StatsSink {

    void record(StatsMetric m, Object value);

    void setLimit(long value);

    void setActive(boolean b);

    long getTotalBytes();

    long getMaxBytes();

    void addFilters(StatsFilter... filters);

    boolean isRunning();

    void flush();

    void setCallback(StatsCallback callback);

    void removeCallback(StatsCallback callback);

    int getCount();
}
