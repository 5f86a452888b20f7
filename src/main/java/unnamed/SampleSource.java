package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * A source of media samples, exposed as a number of tracks.
 */
public interface SampleSource {

    /**
     * Prepares the source.
     *
     * @return True if the source was prepared, false otherwise.
     */
        boolean prepare();

    /**
     * The number of tracks exposed by the source.
     *
     * @return The number of tracks.
     */
        int getTrackCount();

    /**
     * Configures the specified track to be enabled from the specified position.
     */
        void enableTrack(int track, long positionUs);

    /**
     * @param track The track to disable.
     */
        void disableTrack(int track);

    /**
     * @param positionUs The playback position in microseconds.
     */
        void seekToUs(long positionUs);

    /**
     * Returns an estimate of the playback position up to which data is buffered.
     */
        long getBufferedPositionUs();

    /**
     * Reads data for the given track into one of the supplied holders.
     *
     * @param track The track from which to read.
     * @param positionUs The current playback position in microseconds.
     * @param formatHolder Holder to populate in the case of reading a format.
     * @param buffer Holder to populate in the case of reading a sample.
     * @return The result of the read.
     */
        int readData(int track, long positionUs, FormatHolder formatHolder,
                                     DecoderInputBuffer buffer);

    /**
     * @return True if data can be read from the track. False otherwise.
     */
        boolean isReadyAt(int track, long playbackPositionUs);

    /**
     * @param track The track to query.
     */
        long getLargestTimestamp(int track);

    /**
     * Returns the format of the specified track.
     *
     * @param track The track.
     */
        MediaFormat getFormat(int track);

    /**
     * Releases the source.
     */
        void release();

	/**
	 * This is the only method here that declares IOException. Load failures therefore surface
	 * through this call rather than through readData or isReadyAt.
	 */
	void maybeThrowError() throws IOException;
}
