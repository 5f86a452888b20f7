/*
 * Decodes a 32-bit MPEG audio frame header. Both static methods run the same checks (11-bit sync,
 * a version and layer that are not reserved, bitrate index 1 to 14, sample-rate index 0 to 2) and
 * return -1 or false on any failure. frameLength returns only the frame's size in bytes.
 * parseHeader also fills a caller-owned MpegHeader with version, mime type, sample rate, channels,
 * bitrate in bits per second and samples per frame.
 */
package unnamed;

// MP3 validator and parser
public final class MpegHeader {

	private static final int[] sampleRates = { 44100, 48000, 32000 };
	private static final int[] bitrateMpeg1L1 = { 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 };
	private static final int[] bitrateMpeg2L1 = { 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 };
	private static final int[] bitrateMpeg1L2 = { 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 };
	private static final int[] bitrateMpeg1L3 = { 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] bitrateMpeg2L3 = { 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };

	public int frameSize;
	public int version;
	public int channels;
	public int sampleRate;
	public int bitrate;
	public String mimeType;
	public int samplesPerFrame;

	private static final String[] mimeTypes = {
		"audio/mpeg-L1",
		"audio/mpeg-L2",
		"audio/mpeg",
	};

	/**
	 * Calculate frame size from header.
	 *
	 * @param h MP3 header
	 * @return Frame size in bytes. e.g. 417
	 * @see    {@link #parseHeader}
	 */
    public static int frameLength(int h) {
		if ((h & 0xffe00000) != 0xffe00000) return -1;
		int version = (h >>> 19) & 3;
		if (version == 1) { // reserved
			return -1;
		}
		// The two layer bits are reversed into an index: bit values 3, 2 and 1 give 0, 1 and 2
		// (Layer I, II, III), and 0 gives the reserved 3.
		int layer = 3 - ((h >>> 17) & 3);
		if (layer == 3) {
			return -1;
		}
		int bitrate = (h >>> 12) & 0xf;
		if (bitrate == 0 || bitrate == 0xF) {
			return -1;
		}
		int sampleRateIdx = (h >>> 10) & 3;
		if (sampleRateIdx == 3) {
			return -1;
		}

		int sampleRate = sampleRates[sampleRateIdx];
		// A version field of 3 keeps the base rate, 2 halves it and 0 quarters it. For example,
		// index 0 gives 44100, 22050 or 11025 Hz.
		if (version == 2) sampleRate /= 2;
		else if (version == 0) sampleRate /= 4;

		int paddingBit = (h >>> 9) & 1;
		int v = 0;

		if (layer == 0) {
			if (version == 3)
				v = bitrateMpeg1L1[bitrate - 1];
			else
				v = bitrateMpeg2L1[bitrate - 1];
			v = (12000 * v / sampleRate + paddingBit) * 4;
		} else {
			int coef;
			if (version == 3) {
				coef = 144000;
				if (layer == 1)
					v = bitrateMpeg1L2[bitrate - 1];
				else
					v = bitrateMpeg1L3[bitrate - 1];
			} else {
				// Outside MPEG-1, Layer III uses 72000 and Layer II uses 144000, and both read the
				// same bitrate table.
				coef = (layer == 2) ? 72000 : 144000;
				v = bitrateMpeg2L3[bitrate - 1];
			}
			// For example, MPEG-1 Layer III with bitrate index 9 (128 kbps) at 44100 Hz without
			// padding gives 144000*128/44100 = 417 after integer division.
			v = (v * coef / sampleRate) + paddingBit;
		}
		return v;
    }

	/**
	 * Validate and parse MP3 header.
	 *
	 * @param h Header
	 * @param out updated if header is valid.
	 * @return true if valid; false otherwise
	 * @see    {@link #frameLength}
	 */
    public static boolean parseHeader(final int h, MpegHeader out) {
		if ((h & 0xffe00000) != 0xffe00000) return false;
		int version = (h >>> 19) & 3;
		if (version == 1) { // reserved
			return false;
		}
		int layer = 3 - ((h >>> 17) & 3);
		if (layer == 3) {
			return false;
		}
		int bitrate = (h >>> 12) & 0xf;
		if (bitrate == 0 || bitrate == 0xF) {
			return false;
		}
		int sampleRateIdx = (h >>> 10) & 3;
		if (sampleRateIdx == 3) {
			return false;
		}

		int sampleRate = sampleRates[sampleRateIdx];
		if (version == 2) sampleRate /= 2;
		else if (version == 0) sampleRate /= 4;

		int paddingBit = (h >>> 9) & 1;
		int v = 0;
		int coef = 1;
		int frames = 1152;

		if (layer == 0) {
			coef *= 4;
			frames = 384;
			if (version == 3)
				v = bitrateMpeg1L1[bitrate - 1];
			else
				v = bitrateMpeg2L1[bitrate - 1];
			bitrate = v; // kbps
			v = (12000 * v / sampleRate + paddingBit) * coef;
		} else {
			if (version == 3) {
				coef = 144000;
				if (layer == 1)
					v = bitrateMpeg1L2[bitrate - 1];
				else
					v = bitrateMpeg1L3[bitrate - 1];
			} else {
				coef = (layer == 2) ? 72000 : 144000;
				v = bitrateMpeg2L3[bitrate - 1];
				frames = (layer == 2) ? 576 : 1152;
			}
			bitrate = v; // kbps
			v = (v * coef / sampleRate) + paddingBit;
		}

		// mimeTypes is indexed by layer 0 to 2, and the earlier layer check guarantees that range.
		String mime = mimeTypes[layer];
		// A channel-mode value of 3 means one channel, and every other mode counts as two.
		int channels = ((h >> 6) & 3) == 3 ? 1 : 2;
		// The tables hold kbps, so 128 becomes 128000.
		bitrate = 1000 * bitrate;

		// out is written only after every check has passed, so a rejected header leaves it
		// unchanged.
		out.version = version;
		out.mimeType = mime;
		out.frameSize = v;
		out.sampleRate = sampleRate;
		out.channels = channels;
		out.bitrate = bitrate;
		out.samplesPerFrame = frames;
        return true;
    }
}
