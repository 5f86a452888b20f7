/*
 * Accumulates the bytes of one unit type, identified by the tag given at construction. start turns
 * collection on only when its tag matches and resets the length to a 3-byte prefix. append copies
 * bytes while collection is on. consume trims trailing bytes and marks the buffer done. Each start
 * must come after a consume or reset, because starting while still active fails the precondition.
 */
package unnamed;

import java.util.Arrays;

final class NalBuffer {

    private final int tag;

    public byte[] data;
    public int length;
    private boolean active;
    boolean done;

    public NalBuffer(int tag) {
        this.tag = tag;
        // The first three bytes form a prefix that is never overwritten: bytes 0 and 1 are 0 from
        // array defaults, and byte 2 is set to 1.
        data = new byte[128 + 3];
        data[2] = 1;
    }

    public final void reset() {
        active = false;
        done = false;
    }

    public final void start(int tag) {
        Preconditions.checkState(!active);
        // A non-matching tag leaves the buffer inactive, so later appends are ignored until a
        // matching start.
        active = tag == this.tag;
        if (active) {
            // Start data with prefix.
            length = 3;
            done = false;
        }
    }

    public final void append(byte[] newData, int offset, int limit) {
        if (active) {
            int readLength = limit - offset;
            if (data.length < length + readLength) {
                // Grows to twice the needed size; for example, 3 stored bytes plus 200 new ones in
                // a 131-byte array give a 406-byte array.
                data = Arrays.copyOf(data, (length + readLength) * 2);
            }
            System.arraycopy(newData, offset, data, length, readLength);
            length += readLength;
        }
    }

    public final boolean consume(int discardPadding) {
        if (active) {
            // discardPadding trailing bytes that were appended but do not belong to the unit are
            // removed from the length.
            length -= discardPadding;
            active = false;
            done = true;
            return true;
        }
        return false;
    }
}
