package unnamed;

/**
 * Reads protocol buffer encoded values from a byte array.
 */
public final class ProtoReader {
    
    /**
     * The array is kept by reference, not copied, so later writes to it show up in reads; reading
     * covers the whole array from index 0.
     */
    public static ProtoReader wrap(byte[] data) {
        return new ProtoReader(data, data.length);
    }
    
    /**
     * Attempt to read a field tag, returning zero if we have reached EOF.
     * Protocol buffer parsing code:
     * <pre>
     *   while (true) {
     *     final int tag = input.readTag();
     *     switch (tag) {
     *       case 0: // zero signals EOF / limit reached
     *         return this;
     *       . . .
     *     }
     *   }
     * </pre>
     *
     * @throws ProtoParseException The tag read was zero or the input ended
     *                             inside the tag.
     */
    public final int readTag() throws ProtoParseException {
        // Reaching the end of the buffer or of the current limit is the normal stop and returns 0
        // without throwing.
        if (bufferPos == bufferEnd) {
            lastTag = 0;
            return 0;
        } else {
            lastTag = readRawVarint32();
            // lastTag is set before this check, so checkLastTagWas sees the value just read.
            if (WireTags.getFieldNumber(lastTag) == 0)  {
                // If we actually read zero (or any tag number corresponding to
                // field number zero), that's not a valid tag.
                throw ProtoParseException.invalidTag();
            } else {
                return lastTag;
            }
        }
    }

    /**
     * Skip a field of arbitrary type.
     *
     * @return false if an end group tag was read, true otherwise.
     * @throws ProtoParseException The input is malformed.
     */
    public final boolean skipField(int tag) throws ProtoParseException {
        // Every branch except the end-group case must consume exactly the encoded value, or the
        // next readTag starts mid-field.
        switch (WireTags.getWireType(tag)) {
        case 0:
            readRawVarint32();
            return true;
          
        case 1:
            readFixed64();
            return true;
          
        case 2:
            // skipRawBytes rejects a negative length, which a varint above Integer.MAX_VALUE
            // decodes to.
            int length = readRawVarint32();
            skipRawBytes(length);
            return true;
          
        case 3:
            int endtag = WireTags.getFieldNumber(tag);
            // Skips nested fields until the input ends or a nested skipField meets an end-group
            // tag and returns false; lastTag then holds that tag.
            for (tag = readTag(); !(tag == 0 || !skipField(tag)); tag = readTag());
            // The closing tag must carry the same field number as the group start with wire type
            // 4; otherwise the input is rejected.
            checkLastTagWas(WireTags.makeTag(endtag, 4));
            return true;
          
        case 4:
            // The end-group tag has no payload; returning false tells the enclosing group loop to
            // stop.
            return false;
          
        case 5:
            readRawLittleEndian32();
            return true;
          
        default:
            throw ProtoParseException.invalidWireType();
        }
    }
    
    private ProtoReader(final byte[] buffer, final int len) {
        this.buffer = buffer;
        bufferStart = 0;
        bufferEnd = len;
        bufferPos = 0;
    }
    
    // -----------------------------------------------------------------
    
    /**
     * Verifies that the last call to readTag() returned the given tag value.
     * This is used to verify that a nested group ended with the correct
     * end tag.
     *
     * @throws ProtoParseException {@code value} does not match the
     *                             last tag.
     */
    
    private void checkLastTagWas(final int value) throws ProtoParseException {
        if (lastTag != value) {
            throw ProtoParseException.invalidEndTag();
        }
    }
    
    /**
     * If we are currently inside a message with a limit on the total bytes
     * which can be read from the stream, {@code getBytesUntilLimit()} returns
     * the number of bytes remaining up to the limit.  Returns -1 if no limit is
     * set.
     */
    public final int getBytesUntilLimit() {
        // With no limit the remaining byte count is not reported.
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        
        final int currentAbsolutePosition = bufferPos;
        // Example: limit 40 with position 25 gives 15.
        return currentLimit - currentAbsolutePosition;
    }
    
    /**
     * Read a {@code fixed64} field value from the stream.
     */
    public final long readFixed64() throws ProtoParseException {
        final int b1 = readRawByte();
        final int b2 = readRawByte();
        final int b3 = readRawByte();
        final int b4 = readRawByte();
        final int b5 = readRawByte();
        final int b6 = readRawByte();
        final int b7 = readRawByte();
        final int b8 = readRawByte();
        // Little-endian: the first byte is the least significant. Masking with 0xff undoes sign
        // extension of each byte, so bytes 0xFF,0,0,0,0,0,0,0 give 255, not -1.
        return (((long) b1 & 0xffL)      ) |
               (((long) b2 & 0xffL) <<  8) |
               (((long) b3 & 0xffL) << 16) |
               (((long) b4 & 0xffL) << 24) |
               (((long) b5 & 0xffL) << 32) |
               (((long) b6 & 0xffL) << 40) |
               (((long) b7 & 0xffL) << 48) |
               (((long) b8 & 0xffL) << 56);
    }
    
    /**
     * Get the total number of bytes read.
     */
    public final int getTotalBytesRead() {
        // bufferStart is always 0 here, so this equals bufferPos.
        return bufferPos - bufferStart;
    }
    
    /**
     * Each byte holds 7 bits, lowest group first; a set high bit (a negative byte) means more
     * bytes follow. Example: 0xAC 0x02 gives 0x2C | (2 << 7) = 300.
     */
    public final int readRawVarint32() throws ProtoParseException {
        byte tmp = readRawByte();
        if (tmp >= 0) {
          return tmp;
        }
        int result = tmp & 0x7f;
        if ((tmp = readRawByte()) >= 0) {
          result |= tmp << 7;
        } else {
          result |= (tmp & 0x7f) << 7;
          if ((tmp = readRawByte()) >= 0) {
            result |= tmp << 14;
          } else {
            result |= (tmp & 0x7f) << 14;
            if ((tmp = readRawByte()) >= 0) {
              result |= tmp << 21;
            } else {
              result |= (tmp & 0x7f) << 21;
              // Only the low 4 bits of the fifth byte fit; the rest shift out of the int.
              result |= (tmp = readRawByte()) << 28;
              if (tmp < 0) {
                // Discard upper 32 bits.
                for (int i = 0; i < 5; i++) {
                  if (readRawByte() >= 0) {
                    return result;
                  }
                }
                throw ProtoParseException.malformedVarint();
              }
            }
          }
        }
        return result;
    }
    
    public final void seek(final int position) {
        // Only moves back or stays put: the position is relative to bufferStart and may not pass
        // the current read position.
        if (position > bufferPos - bufferStart) {
            throw new IllegalArgumentException(
                "Position " + position + " is beyond current " +
                (bufferPos - bufferStart));
        }
        if (position < 0) {
            throw new IllegalArgumentException(
                "Bad position " + position);
        }
        bufferPos = bufferStart + position;
    }
    
    /**
     * Read a length-prefixed {@code string} field value from the stream.
     */
    public final String readString() throws ProtoParseException {
        final int size = readRawVarint32();
        if (size < 0) {
          throw ProtoParseException.negativeSize();
        }
        
        // bufferEnd is clamped to the current limit, so a string cannot extend past its enclosing
        // message.
        if (size > (bufferEnd - bufferPos)) {
            throw ProtoParseException.truncatedMessage();
        }
        final String result = new String(buffer, bufferPos, size, TextEncoding.CHARSET);
        bufferPos += size;
        return result;
    }
    
    /**
     * Pop the last limit that was pushed on
     * pushLimit().  This may be called even if there is no
     * current limit, in which case it has no effect.
     */
    public final void popLimit(final int oldLimit) {
        // Restores bufferEnd as well, through recomputeBufferSizeAfterLimit.
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }
    
    /**
     * Read a raw Varint of up to 64 bits from the stream.
     */
    public final long readRawVarint64() throws ProtoParseException {
        int shift = 0;
        long result = 0;
        // Shifts 0, 7, ..., 63 allow at most 10 bytes; a tenth byte that still has its high bit
        // set is rejected.
        while (shift < 64) {
            final byte b = readRawByte();
            result |= (long)(b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw ProtoParseException.malformedVarint();
    }
    
    /**
     * Reads a length-delimited embedded message into {@code builder}.
     */
    public final void readMessage(SizedMessage builder) throws ProtoParseException {
        // The length is read before the depth check, so it is consumed even when the depth limit
        // then throws.
        final int length = readRawVarint32();
        if (recursionDepth >= recursionLimit) {
          throw ProtoParseException.recursionLimitExceeded();
        }
        // The builder reads until readTag returns 0 at this limit.
        final int oldLimit = pushLimit(length);
        ++recursionDepth;
        builder.mergeFrom(this);
        // An end-group tag from the builder leaves lastTag nonzero and fails here; only stopping
        // at the limit is accepted.
        checkLastTagWas(0);
        // Depth and limit are restored only once the nested message has parsed and been checked.
        --recursionDepth;
        popLimit(oldLimit);
    }
    
    /**
     * Read a {@code boolean} field value from the stream.
     */
    public final boolean readBool() throws ProtoParseException {
        return readRawVarint32() != 0;
    }
    
    // -----------------------------------------------------------------
    
    /**
     * Read one raw byte from the stream.
     */
    private byte readRawByte() throws ProtoParseException {
        // bufferEnd already reflects the current limit, so this also stops reads at a message
        // boundary.
        if (bufferPos == bufferEnd) {
          throw ProtoParseException.truncatedMessage();
        }
        return buffer[bufferPos++];
    }
    
    /**
     * Skip a fixed number of bytes of the input.
     *
     * @throws ProtoParseException The end of the stream or the current
     *                             limit was reached.
     */
    private void skipRawBytes(final int length) throws ProtoParseException {
        if (length < 0) {
            throw ProtoParseException.negativeSize();
        }
          
        // When the skip would cross the limit, the position moves to the limit first, then the
        // read fails.
        if (bufferPos + length > currentLimit) {
            // Read to the end of the stream anyway.
            skipRawBytes(currentLimit - bufferPos);
            // Then fail.
            throw ProtoParseException.truncatedMessage();
        }
          
        // This check guards against reading past the end of the array.
        if (length <= bufferEnd - bufferPos) {
            // We have all the bytes we need already.
            bufferPos += length;
        } else {
            throw ProtoParseException.truncatedMessage();
        }
    }
    
    /**
     * Read a 32-bit little-endian integer from the stream.
     */
    public final int readRawLittleEndian32() throws ProtoParseException {
        final int b1 = readRawByte();
        final int b2 = readRawByte();
        final int b3 = readRawByte();
        final int b4 = readRawByte();
        // Little-endian. Example: bytes 0x01 0x02 0x00 0x00 give 0x0201 = 513.
        return ((b1 & 0xff)      ) |
               ((b2 & 0xff) <<  8) |
               ((b3 & 0xff) << 16) |
               ((b4 & 0xff) << 24);
    }

    /**
     * Sets {@code currentLimit} to (current position) + {@code byteLimit}.  This
     * is called when descending into a length-delimited embedded message. The
     * previous limit is returned.
     *
     * @return The old limit.
     */
    public final int pushLimit(int limit) throws ProtoParseException {
        // The argument is a length from the current position; it is turned into an absolute limit
        // below.
        if (limit < 0) {
          throw ProtoParseException.negativeSize();
        }
        limit += bufferPos;
        final int oldLimit = currentLimit;
        // A nested limit may not extend beyond the enclosing one. Example: position 10, length 20
        // gives 30, which fails if the outer limit is 25.
        if (limit < 0 || limit > oldLimit) {
          throw ProtoParseException.truncatedMessage();
        }
        currentLimit = limit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }
    
    // -----------------------------------------------------------------
    
    /**
     * Shrinks {@code bufferEnd} to the current limit, remembering how many
     * bytes were cut off so they can be restored when the limit is popped.
     */
    private void recomputeBufferSizeAfterLimit() {
        // Adds back bytes cut off by the previous limit before the new limit is applied.
        bufferEnd += bufferSizeAfterLimit;
        final int bufferEnd = this.bufferEnd;
        if (bufferEnd > currentLimit) {
            // Limit is in current buffer.
            bufferSizeAfterLimit = bufferEnd - currentLimit;
            this.bufferEnd -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }
    
    private final byte[] buffer;
    
    // Integer.MAX_VALUE if there is no explicit limit.
    private int currentLimit = Integer.MAX_VALUE;
    
    /**
     * Always 0; every reader starts at the beginning of its array.
     */
    private int bufferStart;
    
    // Constraint: bufferStart <= bufferPos <= bufferEnd.
    private int bufferEnd;
    
    /**
     * Index of the next byte to read.
     */
    private int bufferPos;

    // The last tag we read.  0 indicates we've read to the end of the stream
    // (or haven't read anything yet).
    private int lastTag;
    
    // Number of bytes of the buffer that lie beyond the current limit.
    private int bufferSizeAfterLimit;
    
    // The current recursion depth.
    private int recursionDepth;
    
  // 64 MB
  private int sizeLimit = 64 << 20;
  
  // The depth of nested messages can be limited to prevent a malicious or flawed sender
  // from exhausting stack memory.
  private int recursionLimit = 64;
}
