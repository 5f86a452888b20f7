package unnamed;

/**
 * Helper class to sequentially read bits from a byte array.
 */
final class BitReader
{
    /** The byte array that is being read. */
    public final byte[] data;

    /** The byte-aligned position of the data being read. */
    private int byteIndex;

    /** The current bit-level offset from {@code byteIndex}. */
    private int bitOffset;

    /** The maximum number of bits that can be read from {@code data}. */
    private int bitLength;

    /**
     * Creates an instance that reads from data.
     * @param data Array of bytes to be read from.
     */
    public BitReader(byte[] data)
    {
        // The whole array is readable, so the limit in bits is data.length * 8.
        this(data, data.length);
    }

    /**
     * Creates an instance that reads from the first {@code limit} bytes of data.
     * @param data Array of bytes to be read from.
     * @param limit Limit for the number of bytes that can be read.
     */
    private BitReader(byte[] data, int limit)
    {
        this.data = data;
        bitLength = limit * 8;
    }

    /**
     * Reads one bit.
     * @return {@code true} if the read bit is 1, {@code false} if it is 0.
     */
    public final boolean readBit()
    {
        return readBits(1) == 1;
    }

    /**
     * Reads up to 32 bits.
     * @param count The number of bits to read.
     * @return The bits read, right-aligned, in the last {@code count} bits of an {@code int}.
     */
    public final int readBits(int count)
    {
        int returnValue = 0;
        // A read that would pass the bit limit fails this check before any state changes.
        Preconditions.checkState(getPosition() + count <= bitLength);
        if (count != 0)
        {
            int bitsRead = 0;
            // Bits come least significant first. A partly used byte is drained before whole bytes
            // are read. Example: offset 3 and count 10 take 5 bits here, then 5 low bits of the
            // next byte shifted left by 5.
            if (bitOffset != 0)
            {
                bitsRead = Math.min(count, 8 - bitOffset);
                int shifted = 0xFF >>> (8 - bitsRead);
                returnValue = (shifted & (data[byteIndex] >>> bitOffset));
                bitOffset += bitsRead;
                if (bitOffset == 8)
                {
                    byteIndex++;
                    bitOffset = 0;
                }
            }

            // Whole bytes are only read here once the position is byte-aligned, which the step
            // above guarantees.
            if ((count - bitsRead) > 7)
            {
                int numBytes = (count - bitsRead) / 8;
                for (int i = 0; i < numBytes; i++)
                {
                    returnValue |= ((data[byteIndex++] & 0xFFL) << bitsRead);
                    bitsRead += 8;
                }
            }

            // The position is aligned here, so the leftover 1 to 7 bits leave bitOffset below 8.
            if (count > bitsRead)
            {
                int shifted = count - bitsRead;
                returnValue |= ((0xFF >>> (8 - shifted)) & data[byteIndex]) << bitsRead;
                bitOffset += shifted;
            }
        }
        return returnValue;
    }

    /**
     * Skips bits.
     * @param n The number of bits to skip.
     */
    public final void skipBits(int n)
    {
        Preconditions.checkState(getPosition() + n <= bitLength);
        // Carry into the next byte when the bit offsets add up past 7. Example: offset 6, skip 11
        // gives byteIndex + 1 and offset 9, which becomes byteIndex + 2 and offset 1.
        byteIndex += (n / 8);
        bitOffset += (n % 8);
        if (bitOffset > 7)
        {
            byteIndex++;
            bitOffset -= 8;
        }

    }

    /** Return the number of already read bits. */
    public final int getPosition()
    {
        return byteIndex * 8 + bitOffset;
    }
}
