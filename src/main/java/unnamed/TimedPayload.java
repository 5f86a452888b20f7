/*
 * Holds a byte payload with a timestamp; the marker argument is ignored.
 */
package unnamed;

final class TimedPayload {
   public byte[] payload;
   public long timestamp;

   private TimedPayload() {
   }

   TimedPayload(byte marker) {
      this();
   }
}
