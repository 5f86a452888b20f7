/*
 * Splits an ADTS AAC stream into audio samples and passes embedded ID3 tags to a second output.
 * consume loops a state machine: it scans for an ADTS or ID3 sync, collects the ID3 or ADTS
 * header, then copies a payload of known length to the output chosen by startPayload and writes
 * its metadata. bytesRead lets headers and payloads span calls.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer.MediaFormat;

import java.util.Arrays;
import java.util.Collections;

final class AdtsReader extends StreamPayloadReader
{
	
	private static final byte[] ID3_HEADER = new byte[] { 'I', 'D', '3' };
	
	private ExtractorOutput payloadOutput;
	private final ExtractorOutput output;
	private final BitReader adtsScratch;
	private final ByteBufferReader id3Scratch;
	
	/**
	 * 0 scanning, 1 ID3 header, 2 ADTS header, 3 payload.
	 */
	private int state;
	private int bytesRead;
	
	private boolean hasCrc;
	private boolean formatSent;
	
	long timeUs;
	private long frameDurationUs;
	private long sampleDurationUs;
	
	private int frameSize;
	/**
	 * Sync progress: 256 none, 512 after 0xFF, 768 and 1024 partway through the ID3 bytes.
	 */
	private int syncState;	

	public AdtsReader(ExtractorOutput trackOutput, ExtractorOutput id3Output) {
		super(trackOutput);
		this.output = id3Output;
		this.output.format(MediaFormat.鷛());
		this.adtsScratch = new BitReader(new byte[7]);
		// Holds the three ID3 bytes already, since the scan consumes them; state 1 fills from
		// offset 3.
		this.id3Scratch = new ByteBufferReader(Arrays.copyOf(ID3_HEADER, 10));
		this.reset();
		
	}
	
	@Override
	public void seek() {
		this.reset();
	}
	
	@Override
	public void updateTimeUs(long timeUs, boolean isBaseTime) {
		this.timeUs = timeUs;
	}
	
	@Override
	public void consume(ByteBufferReader data) {
		while (data.remaining() > 0) {
			switch(this.state) {
				case 0:
					this.findNextSample(data);
					break;
				case 1:
					if (this.readFully(data, this.id3Scratch.data, 10)) {
						this.output.sampleData(this.id3Scratch, 10);
						// Offset 6 holds the tag size; the payload spans the 10 header bytes
						// already sent plus that size.
						this.id3Scratch.setPosition(6);
						this.startPayload(this.output, 0L, 10, 10 + this.id3Scratch.readVarint());
					}
					break;
				case 2:
					// The sync scan consumed the first two header bytes, leaving 5, or 7 with a
					// CRC.
					int headerSize = this.hasCrc ? 7 : 5;
					if (this.readFully(data, this.adtsScratch.data, headerSize)) {
						this.adtsScratch.setPosition(0);
						if (!this.formatSent) {
							int audioObjectType = this.adtsScratch.readBits(2) + 1;
							if (audioObjectType == 1)
								audioObjectType = 2;
							
							int sampleRateIndex = this.adtsScratch.readBits(4);
							this.adtsScratch.skipBits(1);
							byte[] audioSpecificConfig = AacUtil.buildAudioSpecificConfig(audioObjectType, sampleRateIndex, this.adtsScratch.readBits(3));
							Pair header = AacUtil.parseAudioSpecificConfig(audioSpecificConfig);
							
							MediaFormat format = MediaFormat.createAudioFormat(null, "audio/mp4a-latm", -1, -1, -1L, (Integer) header.second, (Integer) header.first, Collections.singletonList(audioSpecificConfig), null);
							
							// 1024 samples per AAC frame, in microseconds
							this.frameDurationUs = 1024000000L / format.ذ;
							this.trackOutput.format(format);
							this.formatSent = true;
						} else {
							// Skips the 10 format bits read on the first header.
							this.adtsScratch.skipBits(10);
						}
						
						this.adtsScratch.skipBits(4);
						// The 13-bit length includes the header: 200 without CRC leaves 193
						// payload bytes, 191 with CRC.
						int frameSize = this.adtsScratch.readBits(0xd) - 2 - 5;
						if (this.hasCrc)
							frameSize -= 2;
						
						this.startPayload(this.trackOutput, this.frameDurationUs, 0, frameSize);
					}
					break;
				case 3:
					int toRead = Math.min(data.remaining(), this.frameSize - this.bytesRead);
					this.payloadOutput.sampleData(data, toRead);
					this.bytesRead += toRead;
					if (this.bytesRead == this.frameSize) {
						// ID3 tags get a zero duration, so only audio samples advance timeUs.
						this.payloadOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
						this.timeUs += this.sampleDurationUs;
						this.reset();
					}
					break;
			}
		}
		
	}
	
	@Override
	public void finish() { }
	
	/**
	 * Stops after the matched byte, or at the limit with syncState kept so a pattern split across
	 * calls still matches.
	 */
	private int findNextSample(ByteBufferReader data) {
		byte[] adtsData = data.data;
		int startOffset = data.position;
		int endOffset = data.limit;
		
		int i = startOffset;
		for (;; ++i) {
			if (i >= endOffset) {
				data.setPosition(i);
				return i;
			}
			
			int byteVal = adtsData[i] & 255;
			
			// 0xF0 to 0xFE after 0xFF completes the ADTS sync; a clear low bit means a CRC follows
			// the header.
			if (syncState == 512 && byteVal >= 240 && byteVal != 255) {
				this.hasCrc = (byteVal & 1) == 0;
				this.state = 2; //read ADTS header
				this.bytesRead = 0;
				data.setPosition(i + 1);
				return i + 1;
			}
			
			switch (byteVal | syncState) {
				case 511:
					syncState = 512;
					break;
				case 329:
					syncState = 768;
					break;
				case 836:
					syncState = 1024;
					break;
				case 1075:
					this.state = 1;
					this.bytesRead = ID3_HEADER.length;
					this.frameSize = 0;
					this.id3Scratch.setPosition(0);
					data.setPosition(i  + 1);
					return i + 1;
				default:
					// For example, with 0xFF 0xFF the second 0xFF resets to 256, is retried and
					// becomes the new sync start.
					if (syncState != 256) {
						syncState = 256;
						i--; //re-examine this byte with the reset sync state
					}
					break;
			}
			
		}
	}
	
	/**
	 * Resumes at offset bytesRead, so a header split over calls completes later.
	 */
	private boolean readFully(ByteBufferReader source, byte[] target, int targetLength) {
		int toRead = Math.min(source.remaining(), targetLength - this.bytesRead);
		source.readBytes(target, this.bytesRead, toRead);
		this.bytesRead += toRead;
		return this.bytesRead == targetLength;
	}
	
	final void reset() {
		this.state = 0;
		this.bytesRead = 0;
		this.syncState = 256;
	}
	
	private void startPayload(ExtractorOutput target, long frameDurationUs, int offset, int frameSize) {
		this.state = 3;
		this.bytesRead = offset;
		this.payloadOutput = target;
		this.sampleDurationUs = frameDurationUs;
		this.frameSize = frameSize;
	}

}
