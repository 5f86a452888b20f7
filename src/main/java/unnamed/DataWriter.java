package unnamed;

/**
 * Puts the fields of a history record into its byte buffer and reads them back, big-endian at
 * fixed places: the long at 0, the int at 8 and the float at 12, so a (long, int) record takes 12
 * bytes and a (long, int, float) record 16.
 */
final class DataWriter {
    private DataWriter() {
    }

    static void writeLong(long value, byte[] buf) {
        for (int i = 7; i >= 0; i--) {
            buf[i] = (byte) value;
            value >>>= 8;
        }
    }

    static void writeInt(int value, byte[] buf) {
        putInt(value, buf, 8);
    }

    static void writeFloat(float value, byte[] buf) {
        putInt(Float.floatToIntBits(value), buf, 12);
    }

    static long readLong(byte[] buf) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buf[i] & 0xff);
        }
        return value;
    }

    static int readInt(byte[] buf) {
        return getInt(buf, 8);
    }

    static float readFloat(byte[] buf) {
        return Float.intBitsToFloat(getInt(buf, 12));
    }

    private static void putInt(int value, byte[] buf, int off) {
        buf[off] = (byte) (value >>> 24);
        buf[off + 1] = (byte) (value >>> 16);
        buf[off + 2] = (byte) (value >>> 8);
        buf[off + 3] = (byte) value;
    }

    private static int getInt(byte[] buf, int off) {
        return (buf[off] & 0xff) << 24 | (buf[off + 1] & 0xff) << 16
                | (buf[off + 2] & 0xff) << 8 | (buf[off + 3] & 0xff);
    }
}
