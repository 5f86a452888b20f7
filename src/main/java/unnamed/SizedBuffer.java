/*
 * Pairs a ByteBufferReader with a size handed to SizedBase.
 */
package unnamed;

final class SizedBuffer extends SizedBase {
   public final ByteBufferReader buffer;

   public SizedBuffer(int size, ByteBufferReader buffer) {
      super(size);
      this.buffer = buffer;
   }
}
