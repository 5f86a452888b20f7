/*
 * Reads a variable-length integer of 1 to 8 bytes whose first byte's highest set bit gives the
 * length. A state field remembers that the first byte was read, so a later call goes on with the
 * remaining bytes without reading it again. The length bit can be kept or masked out of the
 * result.
 */
package unnamed;

final class VarintReader {
    /**
     * Bit tested for each length: a first byte with bit 0x80 set means length 1, bit 0x40 means
     * length 2, and so on down to 0x01 for length 8.
     */
    private static final long[] LENGTH_MASKS = {0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L};
    private final byte[] buffer;
    private int state;
    /**
     * Length of the varint being read; it stays readable after the call returns.
     */
    int length;

    public VarintReader() {
        this.buffer = new byte[8];
    }

    public final void reset() {
        this.state = 0;
        this.length = 0;
    }

    public final long readVarint(ExtractorInput input, boolean validLength, boolean removeMask, int maxLength) {
        if (this.state == 0) {
            // Returns -1 when tryReadFully reports that no first byte was read.
            if (!input.tryReadFully(this.buffer, 0, 1, validLength)) {
                return -1;
            }
            this.length = lengthFromMask(this.buffer[0] & 255);
            // A first byte of 0 has no set bit, so no length can be found.
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // When the length exceeds maxLength, the state is reset and -2 is returned; the length
        // bytes after the first byte are not read.
        if (this.length > maxLength) {
            this.state = 0;
            return -2;
        }
        if (this.length != 1) {
            input.readFully(this.buffer, 1, this.length - 1);
        }
        this.state = 0;
        return decodeValue(this.buffer, this.length, removeMask);
    }

    public static int lengthFromMask(int firstByte) {
        int i = 0;
        while (i < LENGTH_MASKS.length) {
            if ((LENGTH_MASKS[i] & (long) firstByte) != 0) {
                return i + 1;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Example: for the bytes 0x41 0x02, the length is 2; with removeMask the value is 0x01, then
     * (0x01 << 8) | 0x02 = 258, and without removeMask it is 0x4102 = 16642.
     */
    public static long decodeValue(byte[] buffer, int length, boolean removeMask) {
        long value = (long) (buffer[0] & 255);
        if (removeMask) {
            // XOR with -1 inverts the mask, so only the length bit is cleared.
            value &= (LENGTH_MASKS[length - 1] ^ -1);
        }
        int i = 1;
        while (i < length) {
            value = value << 8 | (long) (buffer[i] & 255);
            ++i;
        }
        return value;
    }
}
