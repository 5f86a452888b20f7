package unnamed;

/**
 * Small string helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The name that a list item stands for (its string form), or null for none.
     */
    public static String nameOf(Object item) {
        return item == null ? null : item.toString();
    }

    /**
     * The index of a built-in battery icon theme among AppContext.getSupportedNames(), or -1 for
     * an add-on theme (a component name) or none.
     */
    public static int toIconThemeId(String theme) {
        String[] names = AppContext.getSupportedNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(theme)) {
                return i;
            }
        }
        return -1;
    }
}
