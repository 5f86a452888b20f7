// Stand-in for Play services' clock interface, which SystemClockSource implements. Only the
// members the app's copies use.
package unnamed;

public interface TimeSource2 {
    long nanoTime();

    long currentTimeMillis();

    long elapsedRealtime();
}
