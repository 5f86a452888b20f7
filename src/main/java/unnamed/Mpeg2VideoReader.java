/*
 * Splits an MPEG-2 video stream into samples: every incoming byte goes straight to the SampleSink,
 * and start codes are scanned to mark frame boundaries. Until the format is found, bytes from the
 * sequence header (0xB3) through its optional extension (0xB5) collect in header and are parsed
 * once into a MediaFormat and a frame duration. Afterwards each group (0xB8) or picture (0x00)
 * start code closes the open sample, and each picture start opens the next one.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer.MediaFormat;

import java.util.Arrays;
import java.util.Collections;

/**
 * Parses a continuous MPEG-2 byte stream and extracts individual frames.
 */
final class Mpeg2VideoReader extends TrackReader {

  /**
   * Indexed by the low nibble of header byte 7 minus one; codes outside 1 to 8 leave the duration
   * at zero.
   */
  private static final double[] FRAME_RATES = {23.976023976023978d, 24d, 25d, 29.97002997002997d,
      30d, 50d, 59.94005994005994, 60d};

  private final HeaderBuffer header;

  private final boolean[] prefixFlags;

  private boolean foundFormat;

  private boolean hasPesTime;
  private boolean isKeyframe;
  private long totalBytesWritten;
  private long samplePosition;
  private long sampleTimeUs;
  private long pesTimeUs;
  private long sampleDurationUs;
  private boolean hasOutputSample;

  public Mpeg2VideoReader(SampleSink output) {
    super(output);
    header = new HeaderBuffer();
    prefixFlags = new boolean[4];
  }

  @Override
  public final void reset() {
    StartCodeUtil.clearPrefixFlags(prefixFlags);
    HeaderBuffer buffer = header;
    buffer.enabled = false;
    buffer.length = 0;
    buffer.counter = 0;
    hasPesTime = false;
    hasOutputSample = false;
    totalBytesWritten = 0;
  }

  @Override
  public final void seek(long timeUs, boolean timeOnly) {
    // A value of -1 means no time; otherwise the next picture sample takes pesTimeUs once.
    hasPesTime = timeUs != -1L;
    if (hasPesTime) {
      this.pesTimeUs = timeUs;
    }
  }

  @Override
  public final void consume(ByteBufferReader data) {
    if (data.remaining() <= 0) {
      return;
    }
    int offset = data.position;
    int limit = data.limit;
    byte[] dataArray = data.buffer;

    // All incoming data is passed on to the output; frame boundaries are located below.
    totalBytesWritten += data.remaining();
    output.sampleData(data, data.remaining());

    int startCodeValueOffset = 3; // the position of the value after the start code prefix
    int currentOffset = offset;
    while (true) {
      offset = StartCodeUtil.findStartCode(dataArray, offset, limit, prefixFlags);
      if (offset == limit) {
        // No further start code in this chunk.
        if (!foundFormat) {
          header.write(dataArray, currentOffset, limit);
        }
        return;
      }
      int nalUnitType = data.buffer[offset + 3] & 0xFF;
      if (!foundFormat) {
        int bytesWrittenPastPosition = offset - currentOffset;
        if (bytesWrittenPastPosition > 0) {
          header.write(dataArray, currentOffset, offset);
        }
        // Check if we have seen the sequence header. If yes, output the format.
        int state = bytesWrittenPastPosition < 0 ? -bytesWrittenPastPosition : 0;
        boolean foundHeader = false;
        if (header.enabled) {
          // counter stays 0 until an extension start code arrives, then records that code's
          // position in the buffer for the frame-rate extension read.
          if (header.counter == 0 && nalUnitType == 0xB5) {
            // Found the start of the sequence header extension.
            header.counter = header.length;
          } else {
            // The sequence header has ended.
            header.length -= state;
            // Just before this, length drops by the start code bytes buffered ahead of
            // currentOffset in an earlier chunk, since they belong to the next unit.
            header.enabled = false;
            foundHeader = true;
          }
        } else if (nalUnitType == 0xB3) {
          // Found the sequence header.
          header.enabled = true;
        }

        if (foundHeader) {
          // Example: bytes 4 to 6 of 0x2D, 0x01, 0xE0 give width 0x2D0 = 720 and height 0x1E0 =
          // 480.
          byte[] trimmedList = Arrays.copyOf(header.buffer, header.length);
          // Parse the trimmed sequence header
          int horizontalSize = (trimmedList[4] & 0xFF) << 4
                          | (trimmedList[5] & 0xF0) >> 4;
          int verticalSize = (trimmedList[5] & 0x0F) << 8
                          | (trimmedList[6] & 0xFF);
          float pixelWidthHeightRatio = 1;
          int aspectRatioInfo = (trimmedList[7] & 0xF0) >> 4;
          // For 720x480 with code 2, 4*480/(3*720) gives a pixel ratio near 0.889; codes other
          // than 2 to 4 keep 1.
          switch (aspectRatioInfo) {
            case 0x02:
              pixelWidthHeightRatio = 4f * verticalSize / (3 * horizontalSize);
              break;
            case 0x03:
              pixelWidthHeightRatio = 16f * verticalSize / (9 * horizontalSize);
              break;
            case 0x04:
              pixelWidthHeightRatio = 221f * verticalSize / (100 * horizontalSize);
              break;
            default:
              break;
          }
          MediaFormat format = MediaFormat.createVideoFormat(null, "video/mpeg2",
              -1, -1, -1L,
              horizontalSize, verticalSize, Collections.singletonList(trimmedList),
              -1, pixelWidthHeightRatio);

          // Parse frame rate information.
          long durationUs = 0;
          int frameRateIndex = (trimmedList[7] & 0x0F) - 1;
          if (frameRateIndex >= 0 && frameRateIndex < FRAME_RATES.length) {
            double frameRate = FRAME_RATES[frameRateIndex];
            // When the two-bit n and five-bit d differ, the rate is scaled by (n+1)/(d+1); n=1,
            // d=0 doubles it.
            int frameRateExtensionN = (trimmedList[header.counter + 9] & 0x60) >> 5;
            int frameRateExtensionD = trimmedList[header.counter + 9] & 0x1F;
            if (frameRateExtensionN != frameRateExtensionD) {
              frameRate *= (frameRateExtensionN + 1d) / (frameRateExtensionD + 1);
            }
            // Code 4 selects 29.97..., so (long)(1000000 / 29.97...) = 33366 microseconds per
            // frame.
            durationUs = (long) (1000000.0 / frameRate);
          }

          Pair<MediaFormat, Long> result = Pair.create(format, durationUs);
          output.format(result.first);
          sampleDurationUs = result.second;
          foundFormat = true;
        }
      }

      if (foundFormat && (nalUnitType == 0xB8 || nalUnitType == 0x00)) {
        // A group or picture start ends the previous sample.
        int sampleBytesWritten = limit - offset;
        if (hasOutputSample) {
          int flags = isKeyframe ? 1 : 0;
          // Bytes from the sample start up to this start code: samplePosition 1000,
          // totalBytesWritten 5000 and 200 bytes after the code give 3800.
          int size = (int) (totalBytesWritten - samplePosition) - sampleBytesWritten;
          output.sampleMetadata(sampleTimeUs, flags, size, sampleBytesWritten, null);
          isKeyframe = false;
        }
        if (nalUnitType == 0xB8) {
          hasOutputSample = false;
          // A group start closes the sample without opening one, and marks the next picture's
          // sample as a keyframe.
          isKeyframe = true;
        } else {
          // After the seek time is used once, times step by the duration, e.g. t, t+33366,
          // t+66732.
          sampleTimeUs = hasPesTime ? pesTimeUs : sampleTimeUs + sampleDurationUs;
          samplePosition = totalBytesWritten - sampleBytesWritten;
          hasPesTime = false;
          hasOutputSample = true;
        }
      }

      offset += startCodeValueOffset;
      // Pointing currentOffset back at this start code makes the next header write include the
      // code itself.
      currentOffset = offset - startCodeValueOffset;
    }
  }

  @Override
  public final void release() {
    // Do nothing.
  }

}
