/*
 * Runnable that keeps a TaskQueue target, an index and a delayMillis value, all fixed at
 * construction.
 */
package unnamed;

final class TaskRunnable implements Runnable {
   final TaskQueue target;
   final int index;
   final long delayMillis;

   TaskRunnable(TaskQueue target, int index, long delayMillis) {
      this.target = target;
      this.index = index;
      this.delayMillis = delayMillis;
   }

   @Override
   public final void run() {
      // Does nothing.
   }
}
