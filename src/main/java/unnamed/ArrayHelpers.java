/*
 * Holds a binary search over a prefix of an int array, plus shared empty arrays that avoid
 * allocating zero-length ones.
 */
package unnamed;

final class ArrayHelpers {

    /**
     * Equivalent to Arrays.binarySearch(array, 0, size, value).
     */
    static int binarySearchInts(int[] array, int size, int value) {
        // The first size entries must be sorted ascending. With size 0 the loop never runs and the
        // method returns ~0, which is -1.
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        // A miss is always negative. Searching 5 in {1,3,7} moves lo to 2, then hi to 1, and
        // returns ~2 = -3.
        return ~lo;  // value not present
    }

    static final int[] EMPTY_INTS = new int[0];

    static final long[] EMPTY_LONGS = new long[0];

    static final Object[] EMPTY_OBJECTS = new Object[0];

}
