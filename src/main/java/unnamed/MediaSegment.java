/*
 * Immutable holder for a segment's frame width and height, per-frame timestamps, frame count and
 * key-frame flag; the timestamp array is stored by reference.
 */
package unnamed;

public final class MediaSegment {
    public final int width;

    public final int height;

    public final long[] timestamps;

    public final boolean keyFrame;
    public final int frameCount;

    public MediaSegment(int w, int h, long[] times, int count, boolean hasKey) {
        this.width = w;
        this.height = h;
        timestamps = times;
        this.frameCount = count;
        this.keyFrame = hasKey;
    }
}
