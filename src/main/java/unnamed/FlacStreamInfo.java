/*
 * Decodes FLAC stream-info fields from a byte array by skipping the first 136 bits and then
 * reading fixed-width bit fields in order; channel count and bits per sample are stored minus one,
 * so one is added back.
 */
package unnamed;

public final class FlacStreamInfo
{
	 public final int channels;
	 public final long totalSamples;
	 public final int bitsPerSample;
	 public final int minFrameSize;
	 public final int maxBlockSize;
	 public final int sampleRate;
	 public final int maxFrameSize;
	 public final int minBlockSize;
	
	 public FlacStreamInfo(byte[] data)
	 {
        BitReader scratch =new BitReader(data);

        scratch.skipBits(136);
		
		this.minBlockSize = scratch.readBits(16);
		this.maxBlockSize = scratch.readBits(16);
		this.minFrameSize = scratch.readBits(24);
		this.maxFrameSize = scratch.readBits(24);
		this.sampleRate = scratch.readBits(20);
		this.channels = scratch.readBits(3) + 1;
		this.bitsPerSample = scratch.readBits(5) + 1;
		this.totalSamples = scratch.readBits(36);
	}
	
}
