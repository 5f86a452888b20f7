package unnamed;

import java.util.Arrays;

// Keeps the full byte array while the base class gets a copy of its first 25 bytes.
final class HeaderBytes extends ByteArrayHolder {

    private final byte[] bytes;

    HeaderBytes(byte[] bytes) {
        // copyOfRange zero-pads arrays shorter than 25 bytes and throws on null.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
