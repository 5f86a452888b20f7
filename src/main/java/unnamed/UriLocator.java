/*
 * Immutable locator for a URI formed by joining a prefix and a suffix, plus start and end values.
 * Equality and hashing use the joined string, not the separate parts.
 */
package unnamed;

import android.net.Uri;

public final class UriLocator {
    public final String prefix;
    public final String suffix;
    public final long start;
    public final long end;
    /** Cached hash code value. */
    private int hash;

    public UriLocator(String prefix, String suffix, long start, long end) {
        // At least one of prefix and suffix must be non-null.
        Assertions.check(prefix != null || suffix != null);
        this.prefix = prefix;
        this.suffix = suffix;
        this.start = start;
        this.end = end;
    }

    public final Uri toUri() {
        return Uri.parse(UriStrings.join(this.prefix, this.suffix));
    }

    public final String toUriString() {
        return UriStrings.join(prefix, suffix);
    }

    @Override
    public final int hashCode() {
        // The hash is computed on first use and cached, but a result of exactly 0 is recomputed on
        // every call. start and end are cast to int first, so values that differ only above 32
        // bits hash alike while equals still tells them apart.
        if (hash == 0) {
            int result = 17;
            result = 31 * result + (int) start;
            result = 31 * result + (int) end;
            result = 31 * result + toUriString().hashCode();
            hash = result;
        }
        return hash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        UriLocator other = (UriLocator) o;
        return (this.start == other.start) && (this.end == other.end) && toUriString().equals(other.toUriString());
    }
}
