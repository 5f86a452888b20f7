/*
 * Runnable that holds an owner and a callback, but whose run() does nothing.
 */
package unnamed;

final class NoOpRunnable2 implements Runnable {
  final TaskHost owner;
  final TaskCallback callback;

  NoOpRunnable2(TaskHost owner, TaskCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
  }
}
