/*
 * Base for work that runs later on the main thread. It posts a runnable to one static Handler that
 * all instances share. Subclasses supply execute, and scheduledAt stays nonzero while a post is
 * pending.
 */
package unnamed;

import android.os.Handler;

abstract class DelayedRunnable
{
  /**
   * Created lazily with double-checked locking. It is volatile so other threads see a fully built
   * Handler.
   */
  private static volatile Handler mainHandler;
  /**
   * Set to the clock time when scheduled. Zero means nothing is pending.
   */
  volatile long scheduledAt;

  DelayedRunnable(GaServiceContext paramAppContext)
  {
    Preconditions.checkNotNull(paramAppContext);
    this.owner = paramAppContext;
    this.runnable = new PostedRunnable(this);
  }

  public final void cancel()
  {
    this.scheduledAt = 0L;
    getHandler().removeCallbacks(this.runnable);
  }

  public abstract void execute();

  final Handler getHandler()
  {
    if (mainHandler != null)
      return mainHandler;
    synchronized (DelayedRunnable.class)
    {
      if (mainHandler == null)
        mainHandler = new Handler(this.owner.context.getMainLooper());
      Handler localHandler = mainHandler;
      return localHandler;
    }
  }

  public final boolean isScheduled()
  {
    return this.scheduledAt != 0L;
  }

  public final void schedule(long paramLong)
  {
    // Any earlier post is dropped first, so a task is never queued twice. A negative delay
    // therefore just cancels it.
    cancel();
    if (paramLong >= 0L)
    {
      this.scheduledAt = this.owner.clock.currentTimeMillis();
      if (!getHandler().postDelayed(this.runnable, paramLong))
        this.owner.getLogger().logWarn("Failed to schedule delayed post. time", Long.valueOf(paramLong));
    }
  }

  final GaServiceContext owner;
  final Runnable runnable;
}
