package unnamed;

final class ElapsedTimer2 {
   private final TimeSource2 clock;
   long timestamp;

   public ElapsedTimer2(TimeSource2 clock) {
      cge.鷛(clock);
      this.clock = clock;
   }

   /**
    * A timestamp of 0 means never marked.
    */
   public ElapsedTimer2(TimeSource2 clock, long timestamp) {
      cge.鷛(clock);
      this.clock = clock;
      this.timestamp = timestamp;
   }

   public final void mark() {
      this.timestamp = this.clock.now();
   }

   // true when never marked or when more than the given time has passed since the mark
   public final boolean hasElapsed(long interval) {
      boolean elapsed = true;
      long marked = this.timestamp;
      if(marked != 0L) {
         // Exactly the interval counts as not elapsed. For example, marked at 1000, now 1500 and
         // interval 500 gives false.
         if(this.clock.now() - marked <= interval) {
            elapsed = false;
         }

         return elapsed;
      } else {
         return elapsed;
      }
   }
}
