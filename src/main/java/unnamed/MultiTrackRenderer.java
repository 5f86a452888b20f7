/*
 * Base renderer that combines several TrackSource objects into one flat list of supported tracks.
 * doPrepare prepares every source, keeps only the tracks that supportsFormat accepts and records,
 * for each flat index, the source and the track within it. Once a track is enabled, seek, render,
 * read and buffer calls all go to that one selected source and track. syncClock replaces the
 * playback position with the source's largest timestamp when one is reported. Subclasses supply
 * format support, position-sync handling and the per-frame render step.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;
import java.util.Arrays;

public abstract class MultiTrackRenderer extends BaseRenderer {

    private final TrackSource[] sources;
    private int[] sourceIndices;
    private int[] trackIndices;
    private TrackSource selectedSource;
    private int selectedTrack;
    private long durationUs;

    public MultiTrackRenderer(SourceFactory... factories) {
        // Each factory is called once here, so the sources array has exactly one source per
        // factory, in the same order.
        sources = new TrackSource[factories.length];
        for (int i = 0; i < factories.length; i++) {
            sources[i] = factories[i].create();
        }
    }

    @Override
    protected final boolean doPrepare() throws RendererException {
        boolean prepared = true;
        for (int i = 0; i < sources.length; i++) {
            // The non-short-circuit &= calls prepare on every source each time, even after one has
            // returned false.
            prepared &= sources[i].prepare();
        }
        if (!prepared) {
            // If any source is not ready, nothing is mapped and the caller is expected to call
            // again later.
            return false;
        }
        int trackCount = 0;
        for (int i = 0; i < sources.length; i++) {
            trackCount += sources[i].getTrackCount();
        }
        // These arrays are sized for every track and trimmed below to the supported count.
        int[] tempSourceIndices = new int[trackCount];
        int[] tempTrackIndices = new int[trackCount];
        int totalSupportedTracks = 0;
        long durationUs = 0;
        for (int i = 0; i < sources.length; i++) {
            TrackSource source = sources[i];
            int sourceTrackCount = source.getTrackCount();
            for (int j = 0; j < sourceTrackCount; j++) {
                MediaFormat trackFormat = source.getFormat(j);
                boolean trackSupported;
                try {
                    trackSupported = supportsFormat(trackFormat);
                } catch (FormatException e) {
                    throw new RendererException(e);
                }
                if (trackSupported) {
                    // Example: source 0 has tracks 0 and 1, track 1 unsupported, and source 1 has
                    // one supported track; the result is sourceIndices [0, 1] and trackIndices [0,
                    // 0], so flat index 1 means source 1, track 0.
                    tempSourceIndices[totalSupportedTracks] = i;
                    tempTrackIndices[totalSupportedTracks++] = j;
                    // A value of -1 sticks once seen, -2 is skipped, and any other value lifts the
                    // result to the largest track duration; for example, 5000000 and 8000000 give
                    // 8000000.
                    if (durationUs != -1) {
                        long trackDurationUs = trackFormat.durationUs;
                        if (trackDurationUs == -1) {
                            durationUs = -1;
                        } else if (trackDurationUs != -2) {
                            durationUs = Math.max(durationUs, trackDurationUs);
                        }
                    }
                }
            }
        }
        this.durationUs = durationUs;
        sourceIndices = Arrays.copyOf(tempSourceIndices, totalSupportedTracks);
        trackIndices = Arrays.copyOf(tempTrackIndices, totalSupportedTracks);
        return true;
    }

    @Override
    protected void onEnabled(int track, long positionUs, boolean joining) throws RendererException {
        // The selected source is valid only between onEnabled and onDisabled, and seek, render,
        // read and buffer calls dereference it without checks.
        selectedSource = sources[sourceIndices[track]];
        selectedTrack = trackIndices[track];
        selectedSource.enableTrack(selectedTrack, positionUs);
        // The subclass is told the start position before any rendering takes place.
        onPositionSynced(positionUs);
    }

    @Override
    protected final void doSeek(long positionUs) throws RendererException {
        selectedSource.seekToUs(positionUs);
        syncClock(positionUs);
    }

    @Override
    protected final void doRender(long positionUs, long elapsedRealtimeUs) throws RendererException {
        // Readiness is checked at the caller's position before syncClock may move it to the
        // source's timestamp.
        boolean sourceIsReady = selectedSource.isReadyAt(selectedTrack, positionUs);
        positionUs = syncClock(positionUs);
        onRender(positionUs, elapsedRealtimeUs, sourceIsReady);
    }

    @Override
    protected final long getBufferedPosition() {
        return selectedSource.getBufferedPositionUs();
    }

    @Override
    protected final long getDurationUs() {
        return durationUs;
    }

    @Override
    protected final void doReset() throws RendererException {
        // When a track is selected, only its source is checked; otherwise every source is checked.
        if (selectedSource != null) {
            releaseSource(selectedSource);
        } else {
            for (TrackSource source : sources) {
                releaseSource(source);
            }
        }
    }

    @Override
    protected void onDisabled() {
        // Clearing the selection after disabling makes doReset fall back to checking all sources.
        selectedSource.disableTrack(selectedTrack);
        selectedSource = null;
    }

    @Override
    protected final void doStop() {
        for (TrackSource source : sources) {
            source.release();
        }
    }

    @Override
    protected final int getTrackCount() {
        // Valid only after doPrepare has returned true, because the index arrays are null until
        // then.
        return trackIndices.length;
    }

    @Override
    protected final MediaFormat getFormat(int index) {
        return sources[sourceIndices[index]].getFormat(trackIndices[index]);
    }

    protected final int readSource(long positionUs, TrackFormatHolder formatHolder, SampleBuffer sampleHolder) {
        return selectedSource.readData(selectedTrack, positionUs, formatHolder, sampleHolder);
    }

    /**
     * Long.MIN_VALUE means the source has no timestamp yet, so the given position is kept and no
     * sync is reported.
     */
    private long syncClock(long positionUs) throws RendererException {
        long largestSyncedTimestampUs = selectedSource.getLargestTimestamp(selectedTrack);
        if (largestSyncedTimestampUs != Long.MIN_VALUE) {
            onPositionSynced(largestSyncedTimestampUs);
            positionUs = largestSyncedTimestampUs;
        }
        return positionUs;
    }

    protected abstract boolean supportsFormat(MediaFormat format) throws FormatException;

    protected abstract void onPositionSynced(long positionUs) throws RendererException;

    protected abstract void onRender(long positionUs, long elapsedRealtimeUs, boolean sourceIsReady)
            throws RendererException;

    /**
     * Only asks the source to rethrow a stored error, and wraps an IOException in a
     * RendererException.
     */
    private static void releaseSource(TrackSource source) throws RendererException {
        try {
            source.maybeThrowError();
        } catch (IOException e) {
            throw new RendererException(e);
        }
    }
}
