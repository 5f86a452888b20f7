/*
 * Contract for a store keyed by int that takes typed values: a double, a long, a pair of longs, a
 * string, or an object given as a length plus an ExtractorInput. It also answers int reads and key
 * lookups. remove and every write except putDouble may throw DecodeException, and putObject may
 * also throw EOFException.
 */
package unnamed;

import java.io.EOFException;

interface ValueStore {
    void remove(final int key) throws DecodeException;
    int getInt(final int key);
    void putDouble(final int key, final double value);
    void putObject(final int key, final int length, ExtractorInput input) throws EOFException, DecodeException;
    void putLong(final int key, final long value) throws DecodeException;
    void putLongPair(final int key, final long value0, final long value1) throws DecodeException;
    void putString(final int key, final String value) throws DecodeException;
    boolean hasKey(final int key);
}
