/*
 * Reads binary data from a byte array through a movable cursor. Every read takes bytes at position
 * and advances it by the number consumed, building multi-byte values in big-endian or
 * little-endian order after masking each byte to 0..255. limit marks the end of valid data:
 * setPosition and skip check against it, and setLimit checks against the array length, but the
 * read methods index the array directly and do not consult limit. wrap and clear let one instance
 * be reused over new data.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteBufferReader
{
    /**
     * May be null after the no-argument constructor; capacity then reports 0 and any read throws
     * NullPointerException.
     */
    public byte[] buffer;
    /**
     * End of readable data; remaining is limit minus position, and setPosition rejects any
     * position past it.
     */
    public int limit;
    public int position;

    public ByteBufferReader()
    {
    }

    public ByteBufferReader(byte data[])
    {
        this.buffer = data;
        limit = data.length;
    }

    /**
     * Allocates a zero-filled array and treats all of it as readable, so remaining starts at i.
     */
    public ByteBufferReader(int i)
    {
        buffer = new byte[i];
        limit = buffer.length;
    }

    // Wraps the array with an empty limit; the byte argument is not used.
    public ByteBufferReader(byte data[], byte tag)
    {
        buffer = data;
        limit = 0;
    }

    /**
     * Keeps the array but makes remaining 0 until setLimit or wrap marks new data.
     */
    public final void clear()
    {
        position = 0;
        limit = 0;
    }

    public final int remaining()
    {
        return limit - position;
    }

    public final int capacity()
    {
        int i;
        if(buffer == null)
            i = 0;
        else
            i = buffer.length;
        return i;
    }

    /**
     * Accepts 0 through limit inclusive; a position equal to limit is valid and leaves nothing
     * remaining.
     */
    public final void setPosition(int i)
    {
        Assertions.check(i >= 0 && i <= limit);
        position = i;
    }

    /**
     * Moves relative to the current position, so a negative count steps back; the result goes
     * through the same bounds check.
     */
    public final void skip(int i)
    {
        setPosition(i + position);
    }

    /**
     * Always copies into the target array at index 0, then sets the target's position to 0 so it
     * reads the copied bytes.
     */
    public final void transferTo(BitBuffer bitBuffer, int i)
    {
        readBytes(bitBuffer.buffer, 0, i);
        bitBuffer.setPosition(0);
    }

    /**
     * Copies j bytes from position into dest at offset i; only array bounds are enforced, by
     * System.arraycopy, which throws IndexOutOfBoundsException before position changes.
     */
    public final void readBytes(byte dest[], int i, int j)
    {
        System.arraycopy(buffer, position, dest, i, j);
        position = j + position;
    }

    /**
     * Masking turns the signed byte into 0..255, so byte 0xFF yields 255 rather than -1.
     */
    public final int readUnsignedByte()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        return bytes[i] & 0xff;
    }

    /**
     * First byte is the high one: bytes 0x12 0x34 give 0x1234 (4660).
     */
    public final int readUnsignedShortBE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        int j = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return (j & 0xff) << 8 | (bytes[i] & 0xff);
    }

    /**
     * First byte is the low one: bytes 0x12 0x34 give 0x3412 (13330).
     */
    public final int readUnsignedShortLE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        int j = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return (j & 0xff) | (bytes[i] & 0xff) << 8;
    }

    public final int readUnsignedMediumBE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        int j = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        int k = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return (j & 0xff) << 16 | (k & 0xff) << 8 | (bytes[i] & 0xff);
    }

    /**
     * Built in a long so bytes FF FF FF FF give 4294967295 instead of a negative int.
     */
    public final long readUnsignedIntBE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        long l = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l1 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l2 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return ((l & 255L) << 24 | (l1 & 255L) << 16 | (l2 & 255L) << 8 | (bytes[i] & 255L));
    }

    public final long readUnsignedIntLE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        long l = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l1 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l2 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return ((l & 255L) | (l1 & 255L) << 8 | (l2 & 255L) << 16 | (255L & (long)bytes[i]) << 24);
    }

    /**
     * Signed result: bytes FF FF FF FE give -2.
     */
    public final int readIntBE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        int j = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        int k = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        int l = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return (j & 0xff) << 24 | (k & 0xff) << 16 | (l & 0xff) << 8 | (bytes[i] & 0xff);
    }

    public final int readIntLE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        int j = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        int k = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        int l = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return (j & 0xff) | (k & 0xff) << 8 | (l & 0xff) << 16 | (bytes[i] & 0xff) << 24;
    }

    public final long readLongBE()
    {
        byte bytes[] = buffer;
        int i = position;
        position = i + 1;
        long l = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l1 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l2 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l3 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l4 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l5 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        long l6 = bytes[i];
        bytes = buffer;
        i = position;
        position = i + 1;
        return ((l & 255L) << 56 | (l1 & 255L) << 48 | (l2 & 255L) << 40 | (l3 & 255L) << 32 | (l4 & 255L) << 24 | (l5 & 255L) << 16 | (l6 & 255L) << 8 | (255L & (long)bytes[i]));
    }

    /**
     * Always consumes exactly four bytes and shifts them by 21, 14, 7 and 0 bits joined with plain
     * OR; for example 01 00 00 00 gives 2097152 and 00 00 01 05 gives 133.
     */
    public final int readVarint()
    {
        return readUnsignedByte() << 21 | readUnsignedByte() << 14 | readUnsignedByte() << 7 | readUnsignedByte();
    }

    /**
     * Throws IllegalStateException when the top bit is set; the four bytes are consumed either
     * way.
     */
    public final int readPositiveIntBE()
    {
        int i = readIntBE();
        if(i < 0)
            throw new IllegalStateException((new StringBuilder("Top bit not zero: ")).append(i).toString());
        else
            return i;
    }

    public final int readPositiveIntLE()
    {
        int i = readIntLE();
        if(i < 0)
            throw new IllegalStateException((new StringBuilder("Top bit not zero: ")).append(i).toString());
        else
            return i;
    }

    public final long readPositiveLong()
    {
        long l = readLongBE();
        if(l < 0L)
            throw new IllegalStateException((new StringBuilder("Top bit not zero: ")).append(l).toString());
        else
            return l;
    }

    /**
     * Decodes with the platform default charset, so the same bytes can give different text on
     * different devices.
     */
    public final String readString(int i)
    {
        return readStringWithCharset(i, Charset.defaultCharset());
    }

    /**
     * i is a byte count: position moves by i bytes however many characters they decode to.
     */
    public final String readStringWithCharset(int i, Charset charset)
    {
        String s = new String(buffer, position, i, charset);
        position = i + position;
        return s;
    }

    /**
     * Replaces the array and makes its first i bytes readable from position 0; i is not checked
     * against data.length.
     */
    public final void wrap(byte data[], int i)
    {
        buffer = data;
        limit = i;
        position = 0;
    }

    /**
     * Checks only against the array length; position is left as it is.
     */
    public final void setLimit(int i)
    {
        Assertions.check(i >= 0 && i <= buffer.length);
        limit = i;
    }
}
