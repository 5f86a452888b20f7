package unnamed;

import android.net.Uri;

import java.util.Arrays;

/**
 * Defines a set of data.
 */
public final class DataSpec {

    /**
     * The {@link Uri} of the data.
     */
    public final Uri uri;

    /**
     * The body associated with the request
     */
    public final byte[] postBody;

    /**
     * The position of the data when read as a stream.
     */
    public final long   position;

    /**
     * The absolute position of the data in the full stream.
     */
    public final long   absoluteStreamPosition;


    /**
     * The length of the data, or -1 if unbounded.
     */
    public final long   length;
    /**
     * A key that identifies the original stream. May be null.
     */
    public final String key;

    /**
     * Flags with information of how to perform the request
     */
    public final int    flags;

    /**
     * Construct a DataSpec for the given {@link Uri}.
     *
     * @param uri The uri of the data.
     */
    public DataSpec(Uri uri) {
        // This spec covers the whole resource: start 0, length -1 (unbounded), flags 1.
        this(uri, 0L, -1L, null, 1);
    }

    /**
     * Construct a DataSpec for the given absolute position and length.
     *
     * @param uri The uri of the data.
     * @param absoluteStreamPosition The absolute position of the data in the full stream.
     * @param length The length of the data.
     * @param key See {@link #key}.
     */
    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        // The relative position defaults to the absolute one, and flags default to 0.
        this(uri, absoluteStreamPosition, absoluteStreamPosition, length, key, 0);
    }

    /**
     * Construct a DataSpec for the given absolute position, length and flags.
     *
     * @param uri The uri of the data.
     * @param absoluteStreamPosition The absolute position of the data in the full stream.
     * @param length The length of the data.
     * @param key See {@link #key}.
     * @param flags See {@link #flags}.
     */
    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key, int flags) {
        this(uri, absoluteStreamPosition, absoluteStreamPosition, length, key, flags);
    }

    private DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        // The byte argument only gives the checking constructor a distinct signature. Its value is
        // never read.
        this(uri, absoluteStreamPosition, position, length, key, flags, (byte) 0);
    }

    /**
     * Construct a DataSpec for a given absolute position and length, together with a
     * relative {@code position}.
     * @param uri The uri of the data.
     * @param absoluteStreamPosition The absolute position of the data in the full stream.
     * @param position The relative start position.
     * @param length The length of the data.
     * @param key See {@link #key}.
     */
    private DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags,
                     byte dummy) {
        // Both positions must be non-negative. Length must be positive or -1, so a zero length is
        // rejected.
        Preconditions.checkArgument(absoluteStreamPosition >= 0);
        Preconditions.checkArgument(position >= 0);
        Preconditions.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        // Every constructor leaves postBody null, so toString prints "null" for it.
        this.postBody = null;
        this.position = absoluteStreamPosition;
        this.absoluteStreamPosition = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", "
                + Arrays.toString(postBody) + ", "
                + position + ", "
                + absoluteStreamPosition + ", "
                + length + ", "
                + key + ", "
                + flags + "]";
    }

}
