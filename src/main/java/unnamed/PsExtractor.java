/*
 * Splits an MPEG program stream into elementary streams for playback. sniff checks for a pack
 * header, init receives the output that supplies a track per stream id, and each read call handles
 * one header, one PES packet or one stray byte. For each of the first audio and first video
 * streams it creates a reader and a Connection that share one timestamp adjuster. PES headers are
 * parsed into the Connection's buffer, and the payload is passed on with the adjusted time. seek
 * resets timing state but keeps the streams already found.
 */
package unnamed;

import android.util.SparseArray;

public final class PsExtractor implements Extractor {

    private RequestBridge output;

    private boolean foundAllTracks;
    private boolean hasAudio;
    private boolean hasVideo;

    private final PtsTimestampAdjuster timestampAdjuster;

    private final ByteBufferReader scratch;
    private final SparseArray readers;

    public PsExtractor() {
        this(new PtsTimestampAdjuster());
    }

    private PsExtractor(PtsTimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        this.scratch = new ByteBufferReader(4096);
        this.readers = new SparseArray();
    }

    /**
     * Accepts the input only when it starts with a pack start code whose fixed marker bits are set
     * and, after the stuffing bytes, another 0x000001 prefix follows. Everything is read by
     * peeking.
     */
    @Override
    public final boolean sniff(ExtractorInput input) {
        boolean score = false;
        byte[] data = new byte[0xe];
        input.peekFully(data, 0, data.length);

        // pack start code followed by the marker bits of an MPEG-2 pack header
        int position = ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        if (0x1ba != position || 0x44 != (data[4] & 0xc4) || 0x4 != (data[6] & 0x4) || 0x4 != (data[8] & 0x4) || 0x1 != (data[9] & 0x1) || 0x3 != (data[12] & 0x3)) {
            return false;
        }

        // skip the stuffing bytes and expect another start code prefix
        position = data[13] & 0x7;
        input.advancePeekPosition(position);
        input.peekFully(data, 0, 3);
        position = ((data[0] & 0xff) << 16) | ((data[1] & 0xff) << 8) | (data[2] & 0xff);
        if (0x1 == position) {
            score = true;
        }

        return score;
    }

    @Override
    public final void init(RequestBridge output) {
        this.output = output;
        output.removeListener(SeekMapHolder.UNSEEKABLE);
    }

    /**
     * Clears the adjuster's last timestamp and, for every stream found so far, resets closed so
     * the first packet after the seek again reads its second timestamp. Each stream's reader is
     * then seeked; the set of streams is kept.
     */
    @Override
    public final void seek() {
        timestampAdjuster.lastTimestamp = Long.MIN_VALUE;
        for (int i = 0; i < readers.size(); i++) {
            Connection value = (Connection) readers.valueAt(i);
            value.closed = false;
            value.transport.seek();
        }
    }

    /**
     * Returns -1 at the end of input or on a program end code, and 0 otherwise.
     */
    @Override
    public final int read(ExtractorInput input, TimeHolder seekPosition) {
        if (!input.readFully(scratch.buffer, 0, 4, true)) {
            return -1;
        }
        scratch.setPosition(0);

        int startCodeOrPacketLength = scratch.readIntBE();
        if (startCodeOrPacketLength == 441) {
            // program end code
            return -1;
        }
        else if (startCodeOrPacketLength == 442) {
            // pack header: skip it together with its stuffing bytes
            input.peekFully(scratch.buffer, 0, 10);
            scratch.setPosition(0);
            scratch.skip(9);
            // For example, a last byte of 0xFA has low bits 2, so 12 bytes are skipped.
            int stuffingLength = scratch.readUnsignedByte() & 7;
            input.skipFully(stuffingLength + 10);
            return 0;
        }
        else if (startCodeOrPacketLength == 443) {
            // system header: skip it
            input.peekFully(scratch.buffer, 0, 2);
            scratch.setPosition(0);
            // For example, a length field of 12 skips 14 bytes, the two-byte field itself
            // included.
            int packetLength = scratch.readUnsignedShortBE() + 2;
            input.skipFully(packetLength);
            return 0;
        }

        else if ((startCodeOrPacketLength & 0xffffff00) >> 8 == 1) {
            int streamId = startCodeOrPacketLength & 0xff;
            Connection channel = (Connection) readers.get(streamId);

            // Readers are created only until foundAllTracks is set; after that, packets of unknown
            // streams are skipped.
            if (!foundAllTracks) {
                if (channel == null) {
                    ElementaryStreamReader reader = null;
                    // At most one audio stream gets a reader: either private stream 1 (0xBD) or
                    // one in 0xC0–0xDF, whichever appears first. Likewise, only the first video
                    // stream in 0xE0–0xEF gets a reader.
                    if (!hasAudio && streamId == 189) {
                        reader = new PrivateStreamReader(output.getChild(streamId), false);
                        hasAudio = true;
                    }
                    else if (!hasAudio && (streamId & 0xe0) == 0xc0) {
                        reader = new AudioStreamReader(output.getChild(streamId));
                        hasAudio = true;
                    }
                    else if (!hasVideo && (streamId & 0xf0) == 0xe0) {
                        reader = new Mpeg2VideoReader(output.getChild(streamId));
                        hasVideo = true;
                    }
                    if (reader != null) {
                        channel = new Connection(reader, this.timestampAdjuster);
                        readers.put(streamId, channel);
                    }
                }

                // stop looking for new streams once both are known or after the first 1 MiB
                if ((hasAudio && hasVideo) || input.getPeekPosition() > 1048576L) {
                    // Once set, this is never cleared, so output.connect runs only once.
                    foundAllTracks = true;
                    output.connect();
                }
            }

            input.peekFully(scratch.buffer, 0, 2);
            scratch.setPosition(0);
            // pesLength is the 16-bit field plus 6. For example, a field of 2028 means 2034 bytes
            // are read or skipped.
            int pesLength = scratch.readUnsignedShortBE() + 6;
            if (channel == null) {
                input.skipFully(pesLength);
            }
            else {
                // scratch is only ever enlarged here, never shrunk.
                if (scratch.capacity() < pesLength) {
                    scratch.wrap(new byte[pesLength], pesLength);
                }
                input.readFully(scratch.buffer, 0, pesLength);
                scratch.setPosition(6);
                scratch.setLimit(pesLength);

                ByteBufferReader buffer = scratch;
                // The PES header goes into channel.buffer in two copies: three fixed bytes first,
                // then retryCount bytes, a count taken from those first bytes.
                buffer.readBytes(channel.buffer.buffer, 0, 3);
                channel.buffer.setLimit(0);
                channel.buffer.setPosition(8);
                // connected decides whether a timestamp is parsed below; paused, together with
                // closed, decides whether a second one is parsed first.
                channel.connected = channel.buffer.remaining();
                channel.paused = channel.buffer.remaining();
                channel.buffer.setPosition(6);
                channel.retryCount = channel.buffer.skip(8);
                buffer.readBytes(channel.buffer.buffer, 0, channel.retryCount);
                channel.buffer.setLimit(0);
                channel.lastUpdate = 0;
                // When connected is false, lastUpdate stays 0 and that value goes to startPacket.
                if (channel.connected) {
                    // 33-bit timestamp split into 3 + 15 + 15 bits with marker bits in between
                    channel.buffer.setPosition(4);
                    long pts = (long) channel.buffer.skip(3) << 30;
                    channel.buffer.setPosition(1);
                    pts |= (long) channel.buffer.skip(15) << 15;
                    channel.buffer.setPosition(1);
                    pts |= (long) channel.buffer.skip(15);
                    channel.buffer.setPosition(1);
                    // The second timestamp is read only on the first such packet after init or
                    // seek. It passes through the adjuster before pts, and its adjusted result is
                    // discarded.
                    if (!channel.closed && channel.paused) {
                        channel.buffer.setPosition(4);
                        long dtsTimeUs = (long) channel.buffer.skip(3) << 30;
                        channel.buffer.setPosition(1);
                        dtsTimeUs |= (long) channel.buffer.skip(15) << 15;
                        channel.buffer.setPosition(1);
                        dtsTimeUs |= (long) channel.buffer.skip(15);
                        channel.buffer.setPosition(1);
                        channel.channel.adjust(dtsTimeUs);
                        channel.closed = true;
                    }
                    channel.lastUpdate = channel.channel.adjust(pts);
                }
                // Each packet is handed over as a whole: startPacket with the adjusted time, then
                // consume of scratch up to pesLength, then packetFinished.
                channel.transport.startPacket(channel.lastUpdate, true);
                channel.transport.consume(buffer);
                channel.transport.packetFinished();
                buffer = scratch;
                // The limit is restored because the next read call reuses scratch from position 0.
                buffer.setLimit(buffer.capacity());
            }
            return 0;
        }
        else {
            // not a start code: move on by one byte
            input.skipFully(1);
            return 0;
        }
    }
}
