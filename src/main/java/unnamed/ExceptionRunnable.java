/*
 * Stores a task host and an IOException; run ignores both and has no effect.
 */
package unnamed;

import java.io.IOException;

final class ExceptionRunnable implements Runnable
{
   final TaskHost owner;
   final IOException exception;

   ExceptionRunnable(TaskHost host, IOException error)
   {
      this.owner = host;
      this.exception = error;
   }

   @Override
   public final void run()
   {
      // Intentionally does nothing.
   }
}
