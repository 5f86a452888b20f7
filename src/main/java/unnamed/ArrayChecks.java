package unnamed;

public final class ArrayChecks {
    /**
     * A null array also counts as empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
