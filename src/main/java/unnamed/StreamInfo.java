/*
 * Immutable record of a track's format, descriptor, codec data bytes, chunk spans and track id;
 * both arrays are stored by reference.
 */
package unnamed;

final class StreamInfo {
    public final byte[] codecData;

    public final StreamDescriptor descriptor;

    public final StreamFormat format;

    public final Span[] chunks;

    public final int trackId;

    public StreamInfo(final StreamFormat format, final StreamDescriptor descriptor, final byte[] codecData, final Span[] chunks, final int trackId) {
        this.format = format;
        this.descriptor = descriptor;
        this.codecData = codecData;
        this.chunks = chunks;
        this.trackId = trackId;
    }
}
