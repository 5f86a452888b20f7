/*
 * Holds a ScheduledTarget owner and a DeferredWork task as a Runnable, but its run body uses
 * neither.
 */
package unnamed;

final class DeferredTask implements Runnable {

    final ScheduledTarget owner;
    final DeferredWork task;

    DeferredTask(ScheduledTarget host, DeferredWork task) {
        this.owner = host;
        this.task = task;
    }

    @Override
    public final void run() {

    }
}
