package unnamed;

public final class AudioTrackInitException
        extends Exception {

    public final int errorCode;

    public AudioTrackInitException(int errorCode, int sampleRate,
            int channelConfig, int bufferSize) {
        // The message carries the error code plus the sample rate, channel config and buffer size
        // used.
        super("AudioTrack init failed: " + errorCode + ", Config(" + sampleRate + ", "
                + channelConfig + ", " + bufferSize + ")");
        this.errorCode = errorCode;
    }

}
