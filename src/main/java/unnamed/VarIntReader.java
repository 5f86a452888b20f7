/*
 * Reads variable-length integers whose first byte's leading zero bits give the number of extra
 * bytes, adding each read's byte count to bytesRead.
 */
package unnamed;

final class VarIntReader {
    final ByteReader scratch = new ByteReader(8);
    int bytesRead;

    public VarIntReader() {
    }

    final long readVarInt(ExtractorInput input) {
        input.readFully(this.scratch.buffer, 0, 1);
        int firstByte = this.scratch.buffer[0] & 255;
        if (firstByte == 0) {
            // A zero first byte has no marker bit; the method returns Long.MIN_VALUE and leaves
            // bytesRead unchanged.
            return Long.MIN_VALUE;
        } else {
            int mask = 128;

            // The leading zero bits of the first byte give the number of following bytes.
            int length;
            for (length = 0; (firstByte & mask) == 0; mask >>= 1) {
                ++length;
            }

            // Clears the marker bit; for bytes 0x41 0x23 the length is 1, the first byte becomes
            // 0x01, and the result is 0x0123.
            firstByte &= mask ^ -1;
            input.readFully(this.scratch.buffer, 1, length);

            for (int i = 0; i < length; ++i) {
                firstByte = (firstByte << 8) + (this.scratch.buffer[i + 1] & 255);
            }

            this.bytesRead += length + 1;
            return firstByte;
        }
    }
}
