package unnamed;

import java.lang.reflect.Array;

/**
 * Array helpers: a null-safe emptiness check, and amortised appends whose callers must keep the
 * returned array, which may be a new one.
 */
public final class ArrayUtils {
    /**
     * A null array also counts as empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static Object[] append(Object[] array, int currentSize,
            Object element) {
        // Precondition: currentSize never exceeds the array's length.
        assert (currentSize <= array.length);

        if (currentSize + 1 > array.length) {
            // Keeps the caller's component type so casting the result back stays valid.
            Object[] newArray = (Object[])Array.newInstance(
                    array.getClass().getComponentType(), 
                    growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static int[] append(int[] array, int currentSize, int element) {
        assert (currentSize <= array.length);

        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    private static int growSize(int currentSize) {
        // Sizes 0 to 4 grow to 8; larger sizes double, so 5 becomes 10 and 16 becomes 32.
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    private ArrayUtils() { /* cannot be instantiated */
    }
}
