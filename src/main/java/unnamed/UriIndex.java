/*
 * Positional index mapping sequence numbers to positions, offsets and URI locators, with a
 * validity check.
 */
package unnamed;

interface UriIndex {

    int size();

    int indexOf(long sequence);

    int indexOf(long sequence, long first);

    long offsetAt(int index);

    long offsetAt(int index, long sequence);

    UriLocator uriAt(int index);

    boolean isValid();
}
