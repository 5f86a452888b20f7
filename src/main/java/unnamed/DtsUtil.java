package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.nio.ByteBuffer;

public final class DtsUtil {

	/**
	 * Define the number of channels for each AMODE. Each array index refers to an AMODE.
	 */
	private static final int[] CHANNEL_COUNTS = new int[] { 1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8 };
	private static final BitReader bitReader = new BitReader();

	/**
	 * Parses a DTS core substream header.
	 * 
	 * @param headerData 12-byte coreHeader
	 * @return a {@link MediaFormat} describing the DTS stream.
	 */
	public static MediaFormat parseFormat(final byte[] headerData) {
		// The reader is a shared static, so parseFormat is not reentrant across threads.
		bitReader.reset(headerData, headerData.length);
		bitReader.skipBits(60); // Skip to AMODE
		final int amode = bitReader.readBits(6);
		// amode indexes the 16-entry table; index 9, for example, gives 5 channels.
		final int numOfChannels = CHANNEL_COUNTS[amode];
		final int sampleRate = SAMPLE_RATES[bitReader.readBits(4)];
		final int bitRateIndex = bitReader.readBits(5);
		int bitRate;
		// Indices past the 29-entry table (29 to 31) give a bit rate of -1.
		if (bitRateIndex >= BITRATES.length) {
			bitRate = -1;
		} else {
			// The table is in kbit/s; index 0 gives 64 * 1000 / 2 = 32000.
			bitRate = BITRATES[bitRateIndex] * 1000 / 2;
		}
		bitReader.skipBits(10); // skip MIX, DYNF, TIMEF, AUXF, HDCD, EXT_AUDIO_ID
		final int extCoordinates = bitReader.readBits(2);
		// A nonzero extension field adds one channel, e.g. 5 + 1 = 6.
		return MediaFormat.createAudioFormat(null, "audio/vnd.dts", bitRate,
				-1, -1L, numOfChannels + (extCoordinates > 0 ? 1 : 0),
				sampleRate, null, null);
	}

	/**
	 * Reads the NBLKS field of the core substream frame header and returns (NBLKS + 1) * 32, the number of samples
	 * in the frame.
	 * 
	 * @param dtsBuffer A buffer containing at least 6 bytes from the start of the DTS frame header.
	 * @return The number of samples in the frame.
	 */
	public static int getFrameSize(final byte[] dtsBuffer) {
		// Joins bit 0 of byte 4 with the top 6 bits of byte 5 into a 7-bit value; 0 gives (0 + 1)
		// * 32 = 32.
		int value = (dtsBuffer[4] & 0x01) << 6;
		value |= (dtsBuffer[5] & 0xFC) >> 2;
		return (value + 1) * 32;
	}

	public static int getFrameSize(final ByteBuffer dtsBuffer) {
		// Reads relative to position() with absolute gets, so the buffer position is left
		// unchanged.
		final int offset = dtsBuffer.position();
		int value = (dtsBuffer.get(offset + 4) & 0x01) << 6;
		value |= (dtsBuffer.get(offset + 5) & 0xFC) >> 2;
		return (value + 1) * 32;
	}

	/**
	 * Reads the FSIZE field of the core substream frame header and returns FSIZE + 1, the size of the frame in bytes.
	 * 
	 * @param frame Byte array containing a DTS frame. Should contain at least 8 bytes from the start of the frame.
	 * @return The size of the frame, in bytes.
	 */
	public static int getSamplesPerFrame(final byte[] frame) {
		// Joins the low 2 bits of byte 5, all of byte 6 and the top nibble of byte 7; the result
		// is that value plus one.
		int value = (frame[5] & 0x03) << 12;
		value |= (frame[6] & 0xFF) << 4;
		value |= (frame[7] & 0xF0) >> 4;
		return value + 1;
	}

	/**
	 * Entries of -1 are passed on unchanged as the sample rate.
	 */
	private static final int[] SAMPLE_RATES = new int[] { -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100,
			-1, -1, 12000, 24000, 48000, -1, -1 };

	private static final int[] BITRATES = new int[] { 64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768,
			896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096,
			6144, 7680 };

}
