/*
 * A thread that releases one AudioTrack when it runs, so that the release call does not happen on
 * the thread that starts it.
 */
package unnamed;

import android.media.AudioTrack;

final class AudioTrackReleaser extends Thread {
    final AudioTrackOutput owner;
    final AudioTrack track;

    AudioTrackReleaser(AudioTrackOutput owner, AudioTrack track) {
        super();
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void run() {
        track.release();
    }
}
