package unnamed;

import java.util.Arrays;

/**
 * A simple array of Long. Auto resizes when new element added.
 */
public final class LongList {
    /**
     * The array starts with room for 32 values and doubles when full: 32, 64, 128 and so on.
     */
    private long[] values = new long[32];
    public int size;

    public LongList() {
        this((byte) 0);
    }

    private LongList(byte unused) {
    }

    /**
     * Adds a record to the array.
     *
     * @param value The value to add.
     */
    public final void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /**
     * Returns the value at the specified position.
     *
     * @param index The position of the value in the array.
     * @return The value.
     */
    public final long get(int index) {
        // Only indexes below size are valid, even though the backing array may be larger.
        if (index >= size || index < 0) {
            throw new IndexOutOfBoundsException(
                    "Invalid size " + index + ", size is " + size);
        }
        return values[index];
    }

}
