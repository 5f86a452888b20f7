package unnamed;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.ConditionVariable;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Plays audio data through an {@link android.media.AudioTrack}.
 */
public final class AudioTrackOutput {

  /**
   * Whether to keep a second track open on the audio session before API 21.
   */
  public static boolean needsSecondTrack;

  /**
   * Not read or written anywhere in this class.
   */
  public static boolean forceDirect;

  private final int streamType;
  public ByteBuffer pendingBuffer;
  public boolean passthrough;
  public int frameBytes;
  public int outputMode;
  public AudioTrack audioTrack;
  public int encoding;
  public int headerSize;
  public int sampleRate;
  public int channelConfig;
  public int bytesPerFrame;
  public long playStartMs;
  public int bufferSize;

  public int framesWritten;
  public long submittedFrames;
  public long playbackPosition;
  public float volume;

  private AudioTrack secondTrack;

  public boolean useWallClock;

  public long pauseOffset;
  public long startTime;
  public long latencyUs;
  public int stuckCount;

  /**
   * Starts open. initialize() blocks on it, and release() closes it before handing the old track
   * to a release thread.
   */
  final ConditionVariable blocker;
  public final AudioTrackListener listener = null;
  public final TimestampHelper timestampHelper;
  public final long[] positionHistory;
  public Method getLatencyMethod;
  public int underruns;
  public boolean ended;
  public byte[] scratchBuffer;
  public int frameIndex;
  public long writtenBytes;
  public long lastSyncTime;
  public long lastWriteTime;

  public AudioTrackOutput() {
    this((byte) 0);
  }

  /**
   * getLatencyMethod stays null when the platform has no getLatency. The timestamp helper variant
   * is chosen once here by SDK level.
   */
  public AudioTrackOutput(byte unused) {
    streamType = AudioManager.STREAM_MUSIC;
    blocker = new ConditionVariable(true);
    if (SdkInfo.SDK_INT >= 18) {
      try {
        getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
      } catch (NoSuchMethodException e) {
        // There's no guarantee this method exists. Do nothing.
      }
    }
    if (SdkInfo.SDK_INT >= 23) {
      timestampHelper = new TimestampHelperV23();
    } else if (SdkInfo.SDK_INT >= 19) {
      timestampHelper = new TimestampHelperV19();
    } else {
      timestampHelper = new TimestampHelper((byte) 0);
    }
    positionHistory = new long[MAX_PLAYHEAD_OFFSET_COUNT];
    volume = 1.0f;
    stuckCount = 0;
  }

  public boolean isInitialized() {
    return audioTrack != null;
  }

  /**
   * Uses the current sampleRate, channelConfig, encoding and bufferSize, so set them first. On
   * failure audioTrack is left null and InitializationException is thrown. Returns the session id
   * the track actually got.
   */
  public int initialize(int audioSessionId) throws InitializationException {
    // Wait until an asynchronous release of a previous track has finished.
    blocker.block();

    // 0 lets the platform allocate a new session instead of joining an existing one.
    if (audioSessionId == AUDIO_SESSION_ID_UNSET) {
      audioTrack =
          new AudioTrack(
              streamType, sampleRate, channelConfig, encoding, bufferSize, AudioTrack.MODE_STREAM);
    } else {
      // Re-attach to the same audio session.
      audioTrack =
          new AudioTrack(
              streamType,
              sampleRate,
              channelConfig,
              encoding,
              bufferSize,
              AudioTrack.MODE_STREAM,
              audioSessionId);
    }

    int state = audioTrack.getState();
    if (state != AudioTrack.STATE_INITIALIZED) {
      try {
        audioTrack.release();
      } catch (Exception e) {
        // The track has already failed to initialize, so it wouldn't be that surprising if release
        // were to fail too. Swallow the exception.
      } finally {
        audioTrack = null;
      }

      throw new InitializationException(state, sampleRate, channelConfig, bufferSize);
    }
    // Read back so that a newly allocated session is returned and the second track joins that
    // session.
    audioSessionId = audioTrack.getAudioSessionId();
    // Only before API 21 and only when requested. A second track on the same session is kept
    // across initializations.
    if (needsSecondTrack && SdkInfo.SDK_INT < 21) {
      if (secondTrack != null && audioSessionId != secondTrack.getAudioSessionId()) {
        // The second track belongs to another session.
        releaseSecondTrack();
      }
      if (secondTrack == null) {
        int channelMono =
            AudioFormat.CHANNEL_OUT_MONO;
        int encodingPcm16bit = AudioFormat.ENCODING_PCM_16BIT;
        int secondSampleRate =
            4000;
        // 4000 Hz mono 16-bit with a 2-byte buffer, which holds exactly one frame, in static mode.
        secondTrack =
            new AudioTrack(
                streamType,
                secondSampleRate,
                channelMono,
                encodingPcm16bit,
                2,
                AudioTrack.MODE_STATIC,
                audioSessionId);
      }
    }

    // Done only after the track is known to be initialized, so the helper never sees a failed
    // track.
    timestampHelper.reconfigure(audioTrack, isPassthroughEncoding());
    applyVolume();
    return audioSessionId;
  }

  public void play() {
    if (isInitialized()) {
      // Despite the name, this is microseconds: nanoTime / 1000.
      playStartMs = System.nanoTime() / 1000;
      audioTrack.play();
    }
  }

  public boolean hasPendingData() {
    // 已提交帧数超过播放头位置，或直通编码暂停且播放头仍为 0 时为 true
    return isInitialized()
        && ( (getPlaybackPosition() > timestampHelper.getPlaybackHeadPosition() ||
        (isPassthroughEncoding()
            && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED
            && audioTrack.getPlaybackHeadPosition() == 0))
        );
  }

  /**
   * Does nothing until initialized. Before API 21 the same gain is applied to both channels.
   */
  public void applyVolume() {
    if (isInitialized()) {
      if (SdkInfo.SDK_INT >= 21) {
        audioTrack.setVolume(volume);
      } else {
        audioTrack.setStereoVolume(volume, volume);
      }
    }
  }

  /**
   * Clears all position state, pauses a playing track and hands it to a background thread.
   * isInitialized() is false as soon as this returns.
   */
  public void release() {
    if (isInitialized()) {
      playbackPosition = 0;
      latencyUs = 0;
      framesWritten = 0;
      headerSize = 0;
      stuckCount = 0;
      pauseOffset = 0;

      resetCounters();

      if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
        audioTrack.pause();
      }

      // The track is released on a background thread.
      final AudioTrack toRelease = audioTrack;
      audioTrack = null;
      timestampHelper.reconfigure(null, false);
      // Closed before the thread starts, so a following initialize() cannot create a track while
      // the old one is still held.
      blocker.close();
      new TrackReleaseThread(this,toRelease).start();
    }
  }

  /**
   * Releases the second {@link AudioTrack} asynchronously, if present.
   */
  public void releaseSecondTrack() {
    // The field is cleared first, so the next initialize() on a pre-21 device builds a new second
    // track.
    if (secondTrack != null) {
      final AudioTrack toRelease = secondTrack;
      secondTrack = null;
      new SecondTrackReleaseThread(this,toRelease).start();
    }
  }

  public void resetCounters() {
    submittedFrames = 0;
    underruns = 0;

    frameIndex = 0;

    writtenBytes = 0;
    ended = false;

    lastSyncTime = 0;
  }

  /**
   * @param frameCount The number of frames.
   * @return The corresponding duration in microseconds.
   */
  public long framesToUs(long frameCount) {
    // Multiplying before dividing keeps precision; 22050 frames at 44100 Hz gives 500000 us. A
    // sampleRate of 0 throws ArithmeticException.
    return frameCount * 1000000L / sampleRate;
  }

  /**
   * @param duration A duration in microseconds.
   * @return The corresponding frame count.
   */
  public long usToFrames( long duration) {
    // Truncates. 10 us at 44100 Hz gives 441000000 / 1000000 = 0 frames.
    return duration * sampleRate / 1000000L;
  }

  public final long getPlaybackPosition() {
    // In frames unless useWallClock is set, in which case latencyUs is returned unchanged.
    // bytesPerFrame must be nonzero otherwise.
    return useWallClock ? latencyUs : playbackPosition / bytesPerFrame;
  }

  /**
   * AC3 and E-AC3 count as passthrough only below API 23.
   */
  public boolean isPassthroughEncoding() {
    return SdkInfo.SDK_INT < 23
        && (encoding == AudioFormat.ENCODING_AC3 || encoding == AudioFormat.ENCODING_E_AC3);
  }

  /**
   * Reads the input by absolute index, so its position is untouched. outBuffer is reused when
   * large enough, otherwise a direct buffer is allocated. The result has position 0 and limit
   * outSize. 16-bit and compressed encodings throw.
   */
  public static ByteBuffer convertToPcm16(ByteBuffer buffer, int offset, int size,
      int encoding, ByteBuffer outBuffer) {
    final int outSize;
    switch (encoding) {
      case ENCODING_PCM_24BIT:
        // 3 bytes to 2 bytes. 24-bit has a sign bit at the MSB, so we ignore only the LSB.
        outSize = size / 3 * 2;
        break;
      case ENCODING_PCM_32BIT:
        // 4 bytes to 2 bytes.
        outSize = size / 2;
        break;
      case AudioFormat.ENCODING_PCM_8BIT:
        // Each 8-bit sample becomes two bytes, so 100 input bytes give 200.
        outSize = size * 2;
        break;
      case AudioFormat.ENCODING_INVALID:
      case AudioFormat.ENCODING_PCM_16BIT:
      case AudioFormat.ENCODING_AC3:
      case AudioFormat.ENCODING_E_AC3:
      default:
        throw new IllegalStateException();
    }

    if (outBuffer == null || outBuffer.capacity() < outSize) {
      outBuffer = ByteBuffer.allocateDirect(outSize);
    }
    ((Buffer) outBuffer).position(0);
    ((Buffer) outBuffer).limit(outSize);
    int offsetEnd = offset + size;

    // Samples are little endian.
    switch (encoding) {
      case ENCODING_PCM_32BIT: {
        // Keep only the upper two bytes of every group of four bytes.
        for (int i = offset; i < offsetEnd; i += 4) {
          outBuffer.put(buffer.get(i + 2));
          outBuffer.put(buffer.get(i + 3));
        }
        break;
      }
      case ENCODING_PCM_24BIT: {
        // Keep only the upper two bytes of every group of three bytes.
        for (int i = offset; i < offsetEnd; i += 3) {
          outBuffer.put(buffer.get(i + 1));
          outBuffer.put(buffer.get(i + 2));
        }
        break;
      }
      case AudioFormat.ENCODING_PCM_8BIT: {
        // 将无符号 8 位样本转换为有符号 16 位样本
        for (int i = offset; i < offsetEnd; i++) {
          // The low byte is written first because output is little endian. The unsigned sample is
          // recentred into the high byte, so 128 becomes 0 and 255 becomes 127.
          outBuffer.put((byte) 0);
          outBuffer.put((byte) ((buffer.get(i) & 0xFF) - 128));
        }
        break;
      }
      case AudioFormat.ENCODING_INVALID:
      case AudioFormat.ENCODING_PCM_16BIT:
      case AudioFormat.ENCODING_AC3:
      case AudioFormat.ENCODING_E_AC3:
      default:
        throw new IllegalStateException();
    }
    ((Buffer) outBuffer).position(0);
    return outBuffer;
  }

  /**
   * Returns the audio encoding for the given MIME type, or {@code ENCODING_INVALID}.
   */
  public static int getEncodingForMimeType(String mimeType) {
    // A null mimeType throws NullPointerException, as with any switch on a String.
    switch (mimeType) {
      case "audio/ac3":
        return AudioFormat.ENCODING_AC3;
      case "audio/eac3":
        return AudioFormat.ENCODING_E_AC3;
      case "audio/vnd.dts":
        return AudioFormat.ENCODING_DTS;
      case "audio/vnd.dts.hd":
        return AudioFormat.ENCODING_DTS_HD;
      default:
        return AudioFormat.ENCODING_INVALID;
    }
  }

  /**
   * Session id passed to {@link #initialize(int)} when a new audio session should be created.
   */
  private static final int AUDIO_SESSION_ID_UNSET = 0;

  /**
   * Length of the position history.
   */
  private static final int MAX_PLAYHEAD_OFFSET_COUNT = 10;

  private static final int ENCODING_PCM_24BIT = Integer.MIN_VALUE;
  private static final int ENCODING_PCM_32BIT = 0x40000000;

  @TargetApi(21)
  public static int writeBuffer(AudioTrack audioTrack, ByteBuffer buffer, int size) {
    // Returns the number of bytes accepted, which can be fewer than size, or a negative error
    // code.
    return audioTrack.write(buffer, size, AudioTrack.WRITE_NON_BLOCKING);
  }

  /**
   * Only AC3, E-AC3, DTS and DTS-HD are accepted. Any other encoding throws.
   */
  public static int getFrameCountForEncoding(int audioTrackEncoding, ByteBuffer buffer) {
    int frameCount;
    switch (audioTrackEncoding) {
      case AudioFormat.ENCODING_E_AC3 :
        frameCount = Ac3Helper.getEac3SampleCountFromBuffer(buffer);
        break;
      case AudioFormat.ENCODING_AC3 :
        frameCount = Ac3Helper.getAc3SampleCount();
        break;
      case AudioFormat.ENCODING_DTS :
      case AudioFormat.ENCODING_DTS_HD :
        frameCount = DtsHelper.getFrameSize(buffer);
        break;
      default:
        throw new IllegalStateException(
            "Unexpected audio encoding: " + audioTrackEncoding);
    }
    return frameCount;
  }

}
