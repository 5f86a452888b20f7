/*
 * Reads EBML-based (Matroska) media. sniff checks that an EBML header appears near the start and
 * that its child elements exactly fill its declared size. read drives ebmlReader, which was given
 * an EbmlReaderListener holding this extractor, until a block has been emitted or input runs out.
 * readBlockData streams a block's payload to the track output, rewriting it for some codecs.
 * commitBlock then writes the sample metadata and sets blockComplete, which ends the current read
 * call. resetState clears the per-block counters after each block and on seek.
 */
package unnamed;

import android.util.SparseArray;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public final class MatroskaExtractor implements Extractor
{
	RequestBridge extractorOutput;
	private final ResultHandler2 ebmlReader;

	final VarintReader elementStack;
	final SparseArray tracks;
	boolean cuesAvailable;

	long seekPositionA;
	long lastTimecode;

	long timecodeScale;
	long segmentOffset;
	long clusterOffset;
	long seekTarget;
	private long pendingSeekTime;
	long seekTimeUs;

	boolean clusterOpen;
	long clusterTimecode;
	long blockTimecode;

	final ByteBufferReader scratch;
	/**
	 * Four 0xFF bytes (the int -1 in big-endian order), appended after each A_VORBIS sample.
	 */
	private final ByteBufferReader vorbisPadding;
	final ByteBufferReader lengthBuffer;
	private final ByteBufferReader nalHeader;
	private final ByteBufferReader nalSizeBuffer;

	/**
	 * Bytes sent out ahead of a block's input bytes, such as codecPrivate; readAndOutput drains it
	 * before reading from input.
	 */
	private final ByteBufferReader blockBuffer;

	private final ByteBufferReader subtitleBuffer;
	private static final byte[] srtHeader = {49, '\n', 48, 48, ':', 48, 48, ':', 48, 48, ',', 48, 48, 48, ' ', '-', '-', '>', ' ', 48, 48, ':', 48, 48, ':', 48, 48, ',', 48, 48, 48, '\n'};

	private static final byte[] blankTimecode = {' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '};

	boolean lacingFlag;
	int blockFlags;
	boolean seekPending;
	private int nalRemaining;
	private boolean codecDataWritten;

	private int outputBytes;
	private boolean blockComplete;

	int trackIndex;
	private int readOffset;
	int lacingType;
	int trackTotal;
	int pendingTrackCount;
	int blockLength;
	long elapsedNanos;
	boolean headerStripped;
	int sampleCount;

	Track currentTrack;
	LongList secondaryOutput;
	LongList primaryOutput;
	int[] sizeList;

	static final UUID defaultUuid = new UUID(72057594037932032L, -9223371306706625679L);

	private MatroskaExtractor(ResultHandler2 resultHandler)
	{
		this.seekPositionA = -1L;
		this.lastTimecode = -1L;
		this.timecodeScale = -1L;
		this.segmentOffset = -1L;
		this.clusterOffset = -1L;
		this.seekTarget = -1L;
		this.pendingSeekTime = -1L;
		this.seekTimeUs = -1L;
		this.ebmlReader = resultHandler;
		this.ebmlReader.setSource(new EbmlReaderListener(this, (byte) 0));
		this.elementStack = new VarintReader();
		this.tracks = new SparseArray();
		this.scratch = new ByteBufferReader(4);
		this.vorbisPadding = new ByteBufferReader(ByteBuffer.allocate(4).putInt(-1).array());
		this.lengthBuffer = new ByteBufferReader(4);
		this.nalHeader = new ByteBufferReader(NalConstants.START_CODE);
		this.nalSizeBuffer = new ByteBufferReader(4);
		this.blockBuffer = new ByteBufferReader();
		this.subtitleBuffer = new ByteBufferReader();
	}

	public MatroskaExtractor()
	{
		this(new DefaultResultHandler());
	}

	/**
	 * Returns true only when the EBML header ID occurs within the first headerBytes bytes and the
	 * header's children, each an ID, a size and a skipped body, end exactly at the declared size.
	 */
	@Override
	public final boolean sniff(final ExtractorInput input)
	{
		final HeaderSniffer sniffer = new HeaderSniffer();
		final long contentLength = input.getLength();
		// Search at most 1024 bytes, fewer when the input length is known and shorter; a length of
		// -1 means unknown.
		final int headerBytes = (int)((contentLength != -1L && contentLength <= 1024L) ? contentLength : 1024L);

		input.peekFully(sniffer.scratch.data, 0, 4);

		long header = sniffer.scratch.readUnsignedIntBE();
		sniffer.bytesRead = 4;

		// Look for the EBML header ID within the first bytes of the input.
		while (header != 440786851L)
		{
			if (++sniffer.bytesRead == headerBytes)
			{
				return false;
			}

			input.peekFully(sniffer.scratch.data, 0, 1);
			// Slides a 4-byte window by one byte: 0x11223344 followed by 0x55 becomes 0x22334455,
			// because the mask drops the byte shifted above bit 31.
			header <<= 8;
			header &= 0xFFFFFF00L;
			header |= (long)(sniffer.scratch.data[0] & 0xFF);
		}

		final long contentSize = sniffer.readVarInt(input);
		final long headerEnd = sniffer.bytesRead;
		// Long.MIN_VALUE is treated as an unreadable size; a header body that would reach or pass
		// the known end of input is also rejected.
		if (contentSize == Long.MIN_VALUE || (contentLength != -1L && headerEnd + contentSize >= contentLength))
		{
			return false;
		}

		while (sniffer.bytesRead < headerEnd + contentSize)
		{
			if (sniffer.readVarInt(input) == Long.MIN_VALUE)
			{
				return false;
			}

			final long headerSize = sniffer.readVarInt(input);
			// Body sizes must fit in an int, because advancePeekPosition and bytesRead take int counts.
			if (headerSize < 0L || headerSize > 2147483647L)
			{
				return false;
			}

			if (headerSize != 0L)
			{
				input.advancePeekPosition((int)headerSize);
				sniffer.bytesRead += (int)headerSize;
			}
		}

		return sniffer.bytesRead == headerEnd + contentSize;
	}

	@Override
	public final void init(final RequestBridge extractorOutput)
	{
		this.extractorOutput = extractorOutput;
	}

	@Override
	public final void seek()
	{
		this.seekTimeUs = -1L;
		this.sampleCount = 0;
		this.ebmlReader.reset();
		this.elementStack.reset();
		this.resetState();
	}

	/**
	 * Returns 1 after placing a position in seekPositionHolder for the caller to move to, 0 after
	 * a block completes, and -1 once ebmlReader.read returns false.
	 */
	@Override
	public final int read(final ExtractorInput input, final TimeHolder seekPositionHolder) throws EOFException, DecodeException
	{
		this.blockComplete = false;
		boolean b = true;
		while (b && !this.blockComplete)
		{
			b = this.ebmlReader.read(input);
			if (!b)
			{
				continue;
			}

			final long position = input.getPosition();
			boolean b2;
			// A pending seek reports seekTarget and saves the current position; on a later step,
			// once cuesAvailable is set, that saved position is reported back and cleared to -1.
			if (this.seekPending)
			{
				this.pendingSeekTime = position;
				seekPositionHolder.timestamp = this.seekTarget;
				this.seekPending = false;
				b2 = true;
			}
			else
			{
				b2 = false;
				if (this.cuesAvailable && this.pendingSeekTime != -1L)
				{
					seekPositionHolder.timestamp = this.pendingSeekTime;
					this.pendingSeekTime = -1L;
					b2 = true;
				}
			}

			if (b2)
			{
				return 1;
			}
		}

		return b ? 0 : -1;
	}

	/**
	 * Maps each listed element ID to a type code from 1 to 5; every other ID gives 0.
	 */
	static int getElementType(final int n)
	{
		switch (n)
		{
			case 131:
			case 155:
			case 159:
			case 176:
			case 179:
			case 186:
			case 215:
			case 231:
			case 241:
			case 251:
			case 16980:
			case 17029:
			case 17143:
			case 18401:
			case 18408:
			case 20529:
			case 20530:
			case 21420:
			case 21680:
			case 21682:
			case 21690:
			case 22186:
			case 22203:
			case 25188:
			case 2352003:
			case 2807729:
				return 2;
			case 134:
			case 17026:
			case 2274716:
				return 3;
			case 160:
			case 174:
			case 183:
			case 187:
			case 224:
			case 225:
			case 18407:
			case 19899:
			case 20532:
			case 20533:
			case 25152:
			case 28032:
			case 290298740:
			case 357149030:
			case 374648427:
			case 408125543:
			case 440786851:
			case 475249515:
			case 524531317:
				return 1;
			case 161:
			case 163:
			case 16981:
			case 18402:
			case 21419:
			case 25506:
				return 4;
			case 181:
			case 17545:
				return 5;
			default:
				return 0;
		}
	}

	static boolean isMasterElement(final int n)
	{
		return n == 357149030 || n == 524531317 || n == 475249515 || n == 374648427;
	}

	/**
	 * Finishes a block. S_TEXT/UTF8 tracks first send the subtitle buffer with its end timecode
	 * filled in. The sample is then reported at time n with blockFlags and the total outputBytes,
	 * and the per-block state is reset.
	 */
	final void commitBlock(final Track track, final long n)
	{
		if ("S_TEXT/UTF8".equals(track.codecId))
		{
			// Write the end timecode into the SubRip sample prefix.
			final byte[] data = this.subtitleBuffer.data;
			byte[] bytes;
			if (this.elapsedNanos == -1L)
			{
				bytes = MatroskaExtractor.blankTimecode;
			}
			else
			{
				// elapsedNanos is split as microseconds, 3600000000 per hour: 3723004000 gives 1
				// h, 2 min, 3 s and 4 ms, written as 01:02:03,004, 12 bytes that fill bytes 19 to
				// 30 of the prefix.
				final int n2 = (int)(this.elapsedNanos / 3600000000L);
				final long n3 = this.elapsedNanos - n2 * 3600000000L;
				final int n4 = (int)(n3 / 60000000L);
				final long n5 = n3 - n4 * 60000000L;
				final int n6 = (int)(n5 / 1000000L);
				bytes = String.format(Locale.US, "%02d:%02d:%02d,%03d", n2, n4, n6, (int)((n5 - 1000000L * n6) / 1000L)).getBytes();
			}

			System.arraycopy(bytes, 0, data, 19, 12);
			track.output.sampleData(this.subtitleBuffer, this.subtitleBuffer.limit);
			this.outputBytes += this.subtitleBuffer.limit;
		}

		track.output.sampleMetadata(n, this.blockFlags, this.outputBytes, 0, track.encryptionKey);
		this.blockComplete = true;
		this.resetState();
	}

	private void resetState()
	{
		this.readOffset = 0;
		this.outputBytes = 0;
		this.nalRemaining = 0;
		this.codecDataWritten = false;
		this.blockBuffer.clear();
	}

	/**
	 * Makes sure scratch holds at least n bytes by reading only those past its limit; for example,
	 * limit 4, capacity 4 and n 10 grow the array to max(8, 10) = 10 and read 6 bytes at offset 4.
	 */
	final void fillScratch(final ExtractorInput input, final int n)
	{
		if (this.scratch.limit < n)
		{
			if (this.scratch.capacity() < n)
			{
				this.scratch.wrap(Arrays.copyOf(this.scratch.data, Math.max(this.scratch.data.length * 2, n)), this.scratch.limit);
			}
			input.readFully(this.scratch.data, this.scratch.limit, n - this.scratch.limit);
			this.scratch.setLimit(n);
		}
	}

	/**
	 * Streams n payload bytes of the current block to the track output; readOffset counts both
	 * queued blockBuffer bytes and input bytes against the total n3.
	 */
	final void readBlockData(final ExtractorInput input, final Track track, final int n) throws EOFException, DecodeException
	{
		if ("S_TEXT/UTF8".equals(track.codecId))
		{
			final int n2 = MatroskaExtractor.srtHeader.length + n;
			if (this.subtitleBuffer.capacity() < n2)
			{
				// A replacement buffer starts with a copy of srtHeader and is sized n2 + n,
				// leaving spare room for later blocks.
				this.subtitleBuffer.data = Arrays.copyOf(MatroskaExtractor.srtHeader, n2 + n);
			}
			input.readFully(this.subtitleBuffer.data, MatroskaExtractor.srtHeader.length, n);
			this.subtitleBuffer.setPosition(0);
			this.subtitleBuffer.setLimit(n2);
		}
		else
		{
			final ExtractorOutput output = track.output;
			// First pass for a block: with header stripping, a signal byte is read and checked;
			// otherwise codecPrivate, if present, is queued to go out before the input bytes.
			if (!this.codecDataWritten)
			{
				if (track.headerStripping)
				{
					this.blockFlags &= 0xFFFFFFFD;
					input.readFully(this.scratch.data, 0, 1);
					++this.readOffset;
					if ((this.scratch.data[0] & 0x80) == 0x80)
					{
						throw new DecodeException("Extension bit is set in signal byte");
					}

					// A set low bit sends one byte of value 8 first and sets bit 0x2 of
					// blockFlags, which was cleared above.
					if ((this.scratch.data[0] & 0x1) == 0x1)
					{
						this.scratch.data[0] = 8;
						this.scratch.setPosition(0);
						output.sampleData(this.scratch, 1);
						++this.outputBytes;
						this.blockFlags |= 0x2;
					}
				}
				else if (track.codecPrivate != null)
				{
					this.blockBuffer.wrap(track.codecPrivate, track.codecPrivate.length);
				}

				this.codecDataWritten = true;
			}

			final int n3 = n + this.blockBuffer.limit;

			if ("V_MPEG4/ISO/AVC".equals(track.codecId) || "V_MPEGH/ISO/HEVC".equals(track.codecId))
			{
				// Replace each NAL unit length prefix with a start code.
				final byte[] data = this.nalSizeBuffer.data;
				// Length prefixes are right-aligned in the 4-byte nalSizeBuffer after zeroed
				// leading bytes, so nalLengthSize 2 fills bytes 2 and 3; prefix bytes come from
				// blockBuffer first and the rest from input.
				data[0] = 0;
				data[1] = 0;
				data[2] = 0;
				final int nalLengthSize = track.nalLengthSize;
				final int n4 = 4 - track.nalLengthSize;
				while (this.readOffset < n3)
				{
					if (this.nalRemaining == 0)
					{
						final int min = Math.min(nalLengthSize, this.blockBuffer.remaining());
						input.readFully(data, n4 + min, nalLengthSize - min);
						if (min > 0)
						{
							this.blockBuffer.readBytes(data, n4, min);
						}

						this.readOffset += nalLengthSize;
						this.nalSizeBuffer.setPosition(0);
						this.nalRemaining = this.nalSizeBuffer.readPositiveIntBE();
						this.nalHeader.setPosition(0);
						// Each prefix is replaced by a 4-byte start code, so the output size
						// changes by 4 - nalLengthSize bytes per NAL unit.
						output.sampleData(this.nalHeader, 4);
						this.outputBytes += 4;
					}
					else
					{
						this.nalRemaining -= this.readAndOutput(input, output, this.nalRemaining);
					}
				}
			}
			else
			{
				while (this.readOffset < n3)
				{
					this.readAndOutput(input, output, n3 - this.readOffset);
				}
			}

			if ("A_VORBIS".equals(track.codecId))
			{
				this.vorbisPadding.setPosition(0);
				output.sampleData(this.vorbisPadding, 4);
				this.outputBytes += 4;
			}
		}
	}

	/**
	 * Moves up to n bytes to the output, draining blockBuffer before reading input, and returns
	 * the count, which may be below n, so callers loop until the block is done.
	 */
	private int readAndOutput(final ExtractorInput input, final ExtractorOutput extractorOutput, final int n) throws EOFException
	{
		final int remaining = this.blockBuffer.remaining();
		int n2;
		if (remaining > 0)
		{
			n2 = Math.min(n, remaining);
			extractorOutput.sampleData(this.blockBuffer, n2);
		}
		else
		{
			n2 = extractorOutput.sampleDataFromInput(input, n, false);
		}

		this.readOffset += n2;
		this.outputBytes += n2;
		return n2;
	}

	/**
	 * Throws while timecodeScale is still its initial -1; otherwise scales n by timecodeScale and
	 * 1000 through TimestampUtil.scale.
	 */
	final long scaleTimecode(final long n) throws DecodeException
	{
		if (this.timecodeScale == -1L)
		{
			throw new DecodeException("Can't scale timecode prior to timecodeScale being set.");
		}

		return TimestampUtil.scale(n, this.timecodeScale, 1000L);
	}

	/**
	 * Returns an array of length at least n: new int[n] for null, otherwise max(length * 2, n)
	 * when too short (4 and 5 give 8); old contents are not copied.
	 */
	static int[] growIntArray(int[] array, final int n)
	{
		if (array == null)
		{
			array = new int[n];
		}
		else if (array.length < n)
		{
			array = new int[Math.max(array.length * 2, n)];
		}

		return array;
	}
}
