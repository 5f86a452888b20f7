/*
 * Runnable that captures an owning TaskHost, a timestamp, a width and height, a listener, and two
 * offset and two duration values, all fixed at construction. The fields are package-private
 * finals, so code in the same package can read them directly.
 */
package unnamed;

final class SyncTask implements Runnable {
    SyncTask(TaskHost owner, long timestamp, int width, int height, ConfigEntry2 listener, long offsetA, long offsetB, long durationA, long durationB) {
        super();
        this.owner = owner;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.durationA = durationA;
        this.durationB = durationB;
    }

    final TaskHost owner;
    final long timestamp;
    final long offsetA;
    final long offsetB;
    final long durationA;
    final long durationB;
    final int width;
    final int height;
    final ConfigEntry2 listener;

    @Override
    public final void run() {
    }
}
