/*
 * Parses an MPEG-TS Program Association Table section. For each listed program it maps that
 * program's PID to a new PmtReader in the owner's pidFilters, so later packets on those PIDs are
 * read as program map tables. reset has no state to clear.
 */
package unnamed;

final class PatSectionReader extends SectionReader {
    final TsExtractor owner;

    /**
     * Four-byte scratch buffer that is refilled for each read; four bytes is the size of one
     * program entry.
     */
    private final BitReader sectionBuffer = new BitReader(new byte[4]);

    public PatSectionReader(final TsExtractor tsExtractor) {
        super((byte) 0);
        this.owner = tsExtractor;
    }

    @Override
    public final void consume(final ByteBufferReader buffer, final boolean payloadUnitStart, final RequestBridge requestBridge) {
        if (payloadUnitStart) {
            // At a payload unit start, the first byte is the pointer field, and skipping that many
            // bytes reaches the section start.
            buffer.skip(buffer.readUnsignedByte());
        }
        buffer.transferTo(sectionBuffer, 3);
        // These 12 bits are the 8-bit table id plus four flag bits, which leaves the 12-bit
        // section length next.
        sectionBuffer.skipBits(12);
        final int sectionLength = sectionBuffer.readBits(12);
        // Skips the transport stream id, the version byte and the two section number bytes.
        buffer.skip(5);
        // The section length counts the 5 header bytes and the 4 CRC bytes besides the 4-byte
        // entries; for example, a length of 13 gives (13 - 9) / 4 = 1 program.
        final int programCount = (sectionLength - 9) / 4;

        for (int i = 0; i < programCount; ++i) {
            buffer.transferTo(sectionBuffer, 4);
            final int programNumber = sectionBuffer.readBits(16);
            sectionBuffer.skipBits(3);
            // Program number 0 carries the network PID rather than a PMT PID, so its 13 bits are
            // skipped.
            if (programNumber == 0) {
                sectionBuffer.skipBits(13);
            }
            else {
                final int pid = sectionBuffer.readBits(13);
                owner.pidFilters.put(pid, new PmtReader(owner));
            }
        }
    }

    @Override
    public final void reset() {
    }
}
