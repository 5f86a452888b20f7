/*
 * Immutable position-and-length pair with a shared zero-length EMPTY instance at position 0, and
 * toString prints both values.
 */
package unnamed;

final class TextRange {
    static final TextRange EMPTY = new TextRange(0, 0);

    final int position;
    final int length;

    TextRange(int pos, int len) {
        position = pos;
        length = len;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[position = " + position + ", length = " + length + "]";
    }
}
