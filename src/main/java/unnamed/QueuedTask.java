/*
 * Passes the fixed value 1, then future, data and queued, to ProtoMessage.
 */
package unnamed;

final class QueuedTask extends ProtoMessage {
    public QueuedTask(TaskData data, TaskFuture future, TaskFuture queued) {
        super(1, future, data, queued);
    }
}
