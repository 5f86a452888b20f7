/*
 * Funnels reset and update calls into a shared TaskState, tagged RESET or UPDATE, and cancels
 * through that state's future after first setting its cancelled flag.
 */
package unnamed;

public abstract class CancellableTask extends ScrollListener {
   private TaskState sync;

   public CancellableTask() {
      this.sync = new TaskState(this, (byte)0);
   }

   @Override
   public final void onReset(Object... params) {
      this.sync.dispatch(TaskStateBase.RESET, params);
   }

   @Override
   public final void onUpdate(Object... params) {
      this.sync.dispatch(TaskStateBase.UPDATE, params);
   }

   @Override
   public final boolean onToggle(boolean mayInterrupt) {
      TaskStateBase state = this.sync;
      state.cancelled.set(true);
      return state.future.cancel(mayInterrupt);
   }

   /**
    * Returns that same cancelled flag, so it turns true once onToggle runs.
    */
   @Override
   public final boolean isActive() {
      return this.sync.cancelled.get();
   }
}
