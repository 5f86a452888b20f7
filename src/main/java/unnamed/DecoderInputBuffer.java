/*
 * Decoder input sample: a data buffer with its size, timestamp, flag bits and crypto info. New
 * byte buffers are created according to the mode fixed at construction.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DecoderInputBuffer
{
  public final CryptoInfoHolder cryptoInfo = new CryptoInfoHolder();
  public ByteBuffer data;
  public int flags;
  public int size;
  public long timeUs;
  private final int bufferMode;

  public DecoderInputBuffer(int bufferMode)
  {
    this.bufferMode = bufferMode;
  }

  public final boolean isKeyFrame()
  {
    // Bit 0x2 marks a key frame and bit 0x1 marks end of stream, so flags 3 makes both checks
    // true.
    return (0x2 & this.flags) != 0;
  }

  public final boolean isEndOfStream()
  {
    return (1 & this.flags) != 0;
  }

  public final void clearData()
  {
    // Clearing resets position and limit but keeps the bytes. It does nothing when no buffer is
    // held.
    if (this.data != null)
      ((Buffer) this.data).clear();
  }

  public final ByteBuffer allocate(int paramInt)
  {
    if (this.bufferMode == 1)
      return ByteBuffer.allocate(paramInt);
    if (this.bufferMode == 2)
      return ByteBuffer.allocateDirect(paramInt);
    // Any mode other than 1 (heap) or 2 (direct) throws. The message reports the current capacity,
    // or 0 when there is no buffer.
    int i = this.data == null ? 0 : this.data.capacity();
    throw new IllegalStateException("Buffer too small (" + i + " < " + paramInt + ")");
  }
}
