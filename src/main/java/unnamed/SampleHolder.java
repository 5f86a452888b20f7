/*
 * Mutable per-sample state that keeps a reusable ByteBufferReader.
 */
package unnamed;

final class SampleHolder {

  public int[] sizes;
  public int[] offsets;
  public boolean[] flags;
  public boolean[] encrypted;
  public long[] timestamps;

  public ByteBufferReader buffer;
  public long lastTimestamp;
  public long offset;
  public boolean needsAllocation;
  public boolean hasData;

  public int readIndex;
  public int capacity;
  public Padding padding;


  /**
   * Clears only the read index and the flags; the buffer, arrays and capacity are kept.
   */
  public void reset() {
    readIndex = 0;
    hasData = false;
    needsAllocation = false;
  }

  public void ensureCapacity(int capacity) {
    // Replaces the buffer only when it is too small: with limit 4096, a request of 1000 keeps it
    // and 8192 allocates a new one.
    if (buffer == null || buffer.limit < capacity) {
      buffer = new ByteBufferReader(capacity);
    }
    this.capacity = capacity;
    hasData = true;
    needsAllocation = true;
  }

}
