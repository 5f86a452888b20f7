package unnamed;

public final class ArrayUtils {
    /**
     * A null array also counts as empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
