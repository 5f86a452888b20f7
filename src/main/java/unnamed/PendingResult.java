/*
 * Holds a task's exception, finished flag, lock and pending callback queue.
 */
package unnamed;

final class PendingResult extends TaskBase {
    Exception exception;
    boolean finished;
    final Object lock = new Object();
    final PendingQueue callbacks = new PendingQueue();
}
