package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Static utilities for handling ac-3 streams.
 */
public final class Ac3Util {

    /**
     * Blocks per frame, indexed by the 2-bit numblkscod; each block holds 256 samples.
     */
    private static final int[] blockCounts = new int[] {1, 2, 3, 6};
    /**
     * Indexed by fscod 0 to 2; fscod 3 is outside this table and must be handled before lookup.
     */
    private static final int[] sampleRates = new int[] {48000, 44100, 32000};
    /**
     * Used when fscod is 3; indexed by the following 2-bit fscod2.
     */
    private static final int[] halfSampleRates = new int[] {24000, 22050, 16000};
    /**
     * Indexed by the 3-bit acmod; an enabled LFE channel adds one.
     */
    private static final int[] channelCounts = new int[] {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Bitrate in kbps, indexed by frmsizecod / 2, so frmsizecod must be 0 to 37.
     */
    private static final int[] bitrates = new int[]
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /**
     * Frame size in 16-bit words at 44.1 kHz for even frmsizecod; an odd code adds one word.
     */
    private static final int[] frameSizes44100 =
            new int[] {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975,
                1114, 1253, 1393};

    /**
     * @param reader The reader, positioned at the sample rate byte of an ac-3 header.
     * @return The ac3 format parsed from data in the header.
     */
    public static MediaFormat createAc3Format(ByteBufferReader reader, String trackId, long duration, String language) {
        int fscod = (reader.readUnsignedByte() & 0xC0) >> 6;
        int sampleRate = sampleRates[fscod];
        int acModeAndLfeOn = reader.readUnsignedByte();
        // Here acmod is bits 5 to 3 and lfeon is bit 2 of the byte after fscod.
        int acmod = (acModeAndLfeOn & 0x38) >> 3;
        int lfeOn = (acModeAndLfeOn & 0x4) >> 2;
        int channelCount = channelCounts[acmod] + lfeOn;
        String mimeType = "audio/ac3";
        return MediaFormat.createAudioFormat(trackId, mimeType, -1,
                -1, duration, channelCount, sampleRate, null, language);
    }

    /**
     * @return The e-ac-3 format parsed from data in the header.
     */
    public static MediaFormat createEac3Format(ByteBufferReader reader, String trackId, long duration, String language) {
        reader.skip(2); // skip the first 2 bytes
        int fscod = (reader.readUnsignedByte() & 0xC0) >> 6;
        int sampleRate = sampleRates[fscod];
        int acModeAndLfeOn = reader.readUnsignedByte();
        // Here acmod is bits 3 to 1 and lfeon is bit 0 of the byte after fscod.
        int acmod = (acModeAndLfeOn & 0xE) >> 1;
        int lfeOn = (acModeAndLfeOn & 0x1);
        int channelCount = channelCounts[acmod] + lfeOn;
        String mimeType = "audio/eac3";
        return MediaFormat.createAudioFormat(trackId, mimeType, -1,
                -1, duration, channelCount, sampleRate, null, language);
    }

    /**
     * @param frame The frame, positioned at the beginning of a dolby header.
     * @return The ac3 format parsed from data in the header.
     */
    public static MediaFormat parseAc3Format(BitReader frame) {
        // Skip 32 bits (syncword, crc1).
        frame.skipBits(32);
        // We're at the start of the fscod (sample rate code) field in the ac3 bitstream.
        int fscod = frame.readBits(2);
        // We're at the start of the bsid field in the ac3 bitstream. Skip bsid, bsmod.
        frame.skipBits(14);
        // We're at the start of the acmod (audio coding mode) field in the ac3 bitstream.
        int acmod = frame.readBits(3);
        // Skip cmixlev (center mix level), surmixlev (surround mix level) and dsurmod (dolby
        // surround mode) if present (indicated by certain values of acmod).
        if ((acmod & 0x01) != 0 && acmod != 0x01) {
            // Fields are read in sequence, so skipping the wrong count would misread lfeon.
            // cmixlev exists for odd acmod of 3 or more.
            frame.skipBits(2); // cmixlev
        }
        if ((acmod & 0x04) != 0) {
            // surmixlev exists for acmod 4 to 7.
            frame.skipBits(2); // surmixlev
        }
        if (acmod == 0x02) {
            // dsurmod exists only for acmod 2.
            frame.skipBits(2); // dsurmod
        }
        // Read the lfeon (whether low frequency effects are enabled) field.
        boolean lfeon = frame.readBit();
        // Derive the number of channels and the channel config.
        int channelCount = channelCounts[acmod] + (lfeon ? 1 : 0);
        // Derive the sampling frequency.
        int sampleRate = sampleRates[fscod];
        // Build and return the MediaFormat.
        String mimeType = "audio/ac3";
        // A lone header carries no track id, language or duration.
        return MediaFormat.createAudioFormat(null, mimeType, -1,
                -1, -1L, channelCount, sampleRate, null, null);
    }

    /**
     * @param frame The frame, positioned at the beginning of a dolby header.
     * @return The e-ac-3 format parsed from data in the header.
     */
    public static MediaFormat parseEac3Format(BitReader frame) {
        // Skip 32 bits (syncword, stream_type, substream_id, frame_size).
        frame.skipBits(32);
        // We're at the start of the fscod (sample rate code) field in the ac3 bitstream.
        int fscod = frame.readBits(2);
        int sampleRate;
        // For fscod 3, the next 2 bits are fscod2 rather than numblkscod. halfSampleRates has
        // three entries, so fscod2 must be 0 to 2.
        if (fscod == 3) {
            sampleRate = halfSampleRates[frame.readBits(2)];
        } else {
            frame.skipBits(2); // numblkscod
            sampleRate = sampleRates[fscod];
        }
        // Read the acmod (audio coding mode) field.
        int acmod = frame.readBits(3);
        // Read the lfeon (whether low frequency effects are enabled) field.
        boolean lfeon = frame.readBit();
        // Derive the number of channels.
        int channelCount = channelCounts[acmod] + (lfeon ? 1 : 0);
        // Build and return the MediaFormat.
        String mimeType = "audio/eac3";
        return MediaFormat.createAudioFormat(null, mimeType, -1,
                -1, -1L, channelCount, sampleRate, null, null);
    }

    public static int getAc3FrameSize(byte[] data) {
        // data needs at least 5 bytes; byte 4 holds fscod in its top 2 bits and frmsizecod in its
        // low 6.
        int fscod = (data[4] & 0xC0) >> 6;
        int frmsizecod =  data[4] & 0x3f;
        int sampleRate = sampleRates[fscod];
        int bitrate, frameSize;
        if (sampleRate == 44100) {
            // Words to bytes: frmsizecod 9 gives (139 + 1) * 2 = 280 bytes.
            frameSize = (frameSizes44100[frmsizecod / 2] + (frmsizecod % 2)) * 2;
        } else {
            bitrate = bitrates[frmsizecod / 2];
            if (sampleRate == 32000) {
                // At 32 kHz each frame takes 48 ms, so bytes = 6 * kbps; 64 kbps gives 384.
                frameSize = 6 * bitrate;
            } else { // 48000
                // At 48 kHz each frame takes 32 ms, so bytes = 4 * kbps; 64 kbps gives 256.
                frameSize = 4 * bitrate;
            }
        }
        return frameSize;
    }

    public static int getEac3FrameSize(byte[] data) {
        // frmsiz is 11 bits, the low 3 of byte 2 and all of byte 3. It counts 16-bit words minus
        // one, so 383 gives 768 bytes.
        int frmsiz = (data[2] & 0x7) << 8;
        frmsiz = frmsiz + (data[3] & 0xFF);
        return 2 * (frmsiz + 1);
    }

    public static int getAc3SampleCount() {
        // An AC-3 frame always has 6 blocks of 256 samples, so 1536.
        return 6 * 256;
    }

    public static int getEac3SampleCount(byte[] data) {
        int fscod = (data[4] & 0xC0) >> 6;
        int numBlocks;
        // fscod 3 has no numblkscod and always uses 6 blocks. Otherwise bits 5 and 4 pick from
        // blockCounts; code 2 gives 768 samples.
        if (fscod == 3) {
            numBlocks = 6;
        } else {
            numBlocks = blockCounts[(data[4] & 0x30) >> 4];
        }
        return numBlocks * 256;
    }

    public static int getEac3SampleCountFromBuffer(ByteBuffer byteBuffer) {
        // Absolute gets relative to position() leave the buffer position unchanged.
        int fscod = (byteBuffer.get(byteBuffer.position() + 4) & 0xC0) >> 6;
        int numBlocks;
        if (fscod == 3) {
            numBlocks = 6;
        } else {
            numBlocks = blockCounts[(byteBuffer.get(byteBuffer.position() + 4) & 0x30) >> 4];
        }
        return numBlocks * 256;
    }

}
