/*
 * Parses and builds the two-byte AAC AudioSpecificConfig, and prefixes NAL units with a four-byte
 * start code. Parsing reads the bit fields in stream order and returns the sample rate and channel
 * count as a Pair; building packs an object type, rate index and channel configuration back into
 * two bytes.
 */
package unnamed;

import android.util.Pair;

public final class AacUtil {

    private static final byte[] START_CODE = {0, 0, 0, 1};
    /**
     * Indexed by the 4-bit sampling frequency index. Indices 13 and 14 have no entry, and 15 means
     * an explicit 24-bit rate follows instead.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Maps each of the sixteen 4-bit channel configurations to the channel count returned by
     * parse; -1 marks a configuration that parse rejects.
     */
    private static final int[] CHANNEL_CONFIGS = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    public static Pair parseAudioSpecificConfig(byte[] audioSpecificConfig) {
        boolean z = true;
        BitReader bitArray = new BitReader(audioSpecificConfig);
        int audioObjectType = bitArray.readBits(5);
        int samplingFrequencyIndex = bitArray.readBits(4);
        int sampleRate;
        if (samplingFrequencyIndex == 15) {
            sampleRate = bitArray.readBits(24);
        } else {
            Preconditions.checkArgument(samplingFrequencyIndex < 13);
            sampleRate = SAMPLE_RATES[samplingFrequencyIndex];
        }
        int channelConfiguration = bitArray.readBits(4);
        // Object types 5 and 29 carry a second rate index that replaces the first rate, then the
        // underlying object type; only type 22 rereads the channel configuration.
        if (audioObjectType == 5 || audioObjectType == 29) {
            samplingFrequencyIndex = bitArray.readBits(4);
            if (samplingFrequencyIndex == 15) {
                sampleRate = bitArray.readBits(24);
            } else {
                Preconditions.checkArgument(samplingFrequencyIndex < 13);
                sampleRate = SAMPLE_RATES[samplingFrequencyIndex];
            }
            audioObjectType = bitArray.readBits(5);
            if (audioObjectType == 22) {
                channelConfiguration = bitArray.readBits(4);
            }
        }
        // The index variable is reused to hold the channel count. Example: bytes 0x12 0x10 give
        // type 2, index 4 (44100) and configuration 2, so the result is (44100, 2).
        samplingFrequencyIndex = CHANNEL_CONFIGS[channelConfiguration];
        if (samplingFrequencyIndex == -1) {
            z = false;
        }
        Preconditions.checkArgument(z);
        return Pair.create(Integer.valueOf(sampleRate), Integer.valueOf(samplingFrequencyIndex));
    }

    public static byte[] buildAudioSpecificConfig(int audioObjectType, int sampleRateIndex, int channelConfig) {
        byte[] specificConfig = new byte[2];
        // Byte 0 holds the 5-bit object type and the top three bits of the rate index. Byte 1
        // holds the index's low bit in bit 7 and the channel configuration in bits 6 to 3, so (2,
        // 4, 2) gives 0x12 0x10.
        specificConfig[0] = (byte) (((audioObjectType << 3) & 248) | ((sampleRateIndex >> 1) & 7));
        specificConfig[1] = (byte) (((channelConfig << 3) & 120) | ((sampleRateIndex << 7) & 128));
        return specificConfig;
    }

    public static byte[] buildNalUnitWithStartCode(byte[] nalUnit, int index, int length) {
        // A 5-byte unit yields 9 bytes: 0, 0, 0, 1 followed by the copied slice.
        byte[] withStartCode = new byte[(START_CODE.length + length)];
        System.arraycopy(START_CODE, 0, withStartCode, 0, START_CODE.length);
        System.arraycopy(nalUnit, index, withStartCode, START_CODE.length, length);
        return withStartCode;
    }
}
