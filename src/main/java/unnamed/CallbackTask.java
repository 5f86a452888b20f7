/*
 * Wraps a Runnable as a task whose scheduler always comes from the owning Dispatcher instead of
 * being stored on the task.
 */
package unnamed;

final class CallbackTask extends BaseTask {
    final Dispatcher owner;

    CallbackTask(Dispatcher dispatcher, Runnable runnable) {
        super(runnable, null);
        this.owner = dispatcher;
    }

    @Override
    public Scheduler getScheduler() {
        return this.owner.scheduler;
    }
}
