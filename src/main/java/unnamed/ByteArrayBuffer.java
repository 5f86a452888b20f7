/*
 * Growable byte buffer that appends bytes src[offset, to) only while enabled, with length counting
 * the bytes in use.
 */
package unnamed;

import java.util.Arrays;

final class ByteArrayBuffer {
	public byte[] buffer;
	public int length;
	boolean enabled;
	public int counter;

	public ByteArrayBuffer() {
		buffer = new byte[128];
	}

	public final void write(final byte[] src, final int offset, final int to) {
		if (!enabled) return;
		final int sampleLength = to - offset;
		// When space is short, the array grows to twice the needed size: 100 used plus 50 new
		// bytes needs 150, so it allocates 300.
		if (buffer.length < length + sampleLength) {
			buffer = Arrays.copyOf(buffer, 2 * (length + sampleLength));
		}
		System.arraycopy(src, offset, buffer, length, sampleLength);
		length += sampleLength;
	}

}
