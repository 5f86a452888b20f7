/*
 * Holds per-track state: a fixed-size sample array, the selected index, which starts at -1 before
 * any selection, and the track's MediaFormat.
 */
package unnamed;

import com.google.android.exoplayer.MediaFormat;

final class TrackState {
    public final TrackSample[] samples;
    public int selectedIndex;
    public MediaFormat format;

    public TrackState(int sampleCount) {
        samples = new TrackSample[sampleCount];
        selectedIndex = -1;
    }
}
