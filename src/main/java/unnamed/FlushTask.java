/*
 * Flushes the owner's journal and then LibraryLog, in that order, and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

final class FlushTask implements Callable {
   final JournalOwner owner;

   FlushTask(JournalOwner owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      this.owner.journal.flush();
      LibraryLog.flush();
      return null;
   }
}
