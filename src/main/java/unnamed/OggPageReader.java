/*
 * Reads Ogg page headers from an ExtractorInput using only peeks, and resynchronises on a page
 * start. readPageHeader fills an OggPageHeader and its segment table. skipToCapturePattern moves
 * the input forward to the next candidate page start. readSegmentLength joins lacing values into
 * one packet length. In quiet mode a bad header returns false; otherwise it throws, and checked
 * exceptions escape through sneakyThrow without being declared.
 */
package unnamed;

import java.io.EOFException;

final class OggPageReader {
    private static final int capturePattern = ByteUtil.fourCcToInt("OggS");

    public static boolean readPageHeader(ExtractorInput extractorInput, OggPageHeader oggPageHeader, ByteBufferReader scratch, boolean quiet) {
        try {
            scratch.clear();
            oggPageHeader.reset();
            // A length of -1 means unknown, so the size check is skipped and the peek decides; the
            // fixed page header is 27 bytes.
            boolean haveEnoughDataForHeader = extractorInput.getLength() == -1 || (extractorInput.getLength() - extractorInput.getPeekPosition()) >= 27;
            if (!haveEnoughDataForHeader || !extractorInput.peekFully(scratch.buffer, 0, 27, true)) {
                if (quiet) {
                    return false;
                }
                throw new EOFException();
            } else if (scratch.readUnsignedIntBE() != capturePattern) {
                if (quiet) {
                    return false;
                }
                throw new DecodeException("expected OggS capture pattern at begin of page");
            } else {
                oggPageHeader.revision = scratch.readUnsignedByte();
                if (oggPageHeader.revision != 0) {
                    if (quiet) {
                        return false;
                    }
                    throw new DecodeException("unsupported bit stream revision");
                }
                oggPageHeader.type = scratch.readUnsignedByte();
                // granule position: 8 bytes, little-endian
                oggPageHeader.granulePosition = scratch.buffer[scratch.position++] & 0xffL
                        | (scratch.buffer[scratch.position++] & 0xffL) << 8
                        | (scratch.buffer[scratch.position++] & 0xffL) << 16
                        | (scratch.buffer[scratch.position++] & 0xffL) << 24
                        | (scratch.buffer[scratch.position++] & 0xffL) << 32
                        | (scratch.buffer[scratch.position++] & 0xffL) << 40
                        | (scratch.buffer[scratch.position++] & 0xffL) << 48
                        | (scratch.buffer[scratch.position++] & 0xffL) << 56;
                oggPageHeader.streamSerialNumber = scratch.readUnsignedIntLE();
                oggPageHeader.pageSequenceNumber = scratch.readUnsignedIntLE();
                oggPageHeader.checksum = scratch.readUnsignedIntLE();
                oggPageHeader.pageSegmentCount = scratch.readUnsignedByte();
                scratch.clear();
                // Header size adds one byte per segment-table entry, so 3 segments give 30 bytes.
                oggPageHeader.headerSize = oggPageHeader.pageSegmentCount + 27;
                extractorInput.peekFully(scratch.buffer, 0, oggPageHeader.pageSegmentCount);
                int index = 0;
                // Payload size is the sum of the lacing values; for example, entries 255, 255 and
                // 10 give 520 bytes.
                while (index < oggPageHeader.pageSegmentCount) {
                    oggPageHeader.segmentTable[index] = scratch.readUnsignedByte();
                    oggPageHeader.payloadSize += oggPageHeader.segmentTable[index];
                    index++;
                }
                return true;
            }
        } catch (Throwable throwable) {
            // Rethrowing through sneakyThrow lets EOFException and other checked exceptions leave
            // a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static void skipToCapturePattern(ExtractorInput extractorInput) throws EOFException {
        int peekLength = 2048;
        byte[] buffer = new byte[2048];
        while (true) {
            // With a known length the window shrinks to the bytes that remain. Fewer than 4 cannot
            // hold the pattern, so end of input is reported.
            if (extractorInput.getLength() != -1 && extractorInput.getPosition() + peekLength > extractorInput.getLength()) {
                peekLength = (int) (extractorInput.getLength() - extractorInput.getPosition());
                if (peekLength < 4) {
                    throw new EOFException();
                }
            }
            extractorInput.peekFully(buffer, 0, peekLength, false);
            // Looks for the four fixed byte values; on a match the input skips up to it, so the
            // next read starts on the pattern.
            for (int index = 0; index < peekLength - 3; index++) {
                if (buffer[index] == (byte) 79 && buffer[index + 1] == (byte) 103 && buffer[index + 2] == (byte) 103 && buffer[index + 3] == (byte) 83) {
                    extractorInput.skip(index);
                    return;
                }
            }
            // Skipping 3 bytes less than the window keeps a pattern that is split across windows.
            // Example: with 1000 bytes left and no match, it skips 997, then only 3 remain and
            // EOFException follows.
            extractorInput.skip(peekLength - 3);
        }
    }

    /**
     * Adds segment lengths from firstIndex until an entry is not 255 or the table ends; offset
     * counts the entries used. For example, entries 255, 255 and 10 give length 520 and offset 3.
     */
    public static void readSegmentLength(OggPageHeader header, int firstIndex, LacingValue lacing) {
        lacing.offset = 0;
        lacing.length = 0;
        while (lacing.offset + firstIndex < header.pageSegmentCount) {
            int segmentLength = header.segmentTable[lacing.offset + firstIndex];
            LacingValue lacingValue = lacing;
            lacingValue.length += segmentLength;
            lacingValue = lacing;
            lacingValue.offset++;
            if (segmentLength != 255) {
                return;
            }
        }
    }

    /**
     * Shifts right by one and keeps the low count bits, so input 14 with count 3 gives 7.
     */
    public static int extractBits(byte input, int count) {
        return (input >> 1) & (255 >>> (8 - count));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
