/*
 * Holds a pending queue, a scheduled flag and a lock object; it has no methods, so callers
 * coordinate through lock themselves.
 */
package unnamed;

import java.util.Queue;

final class PendingQueue {
    Queue pending;
    boolean scheduled;
    final Object lock = new Object();
}
