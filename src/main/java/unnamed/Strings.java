package unnamed;

/**
 * Access to the texts that the code keeps encoded (the licence value, purchase keys, commands).
 * The encoded texts are not part of this source and nothing here decodes them: each method hands
 * its argument back as it is, so a caller gets the hidden value's place, never a plain text.
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }

    public static String lookup(String encoded) {
        return encoded;
    }

    public static String wrap(String encoded) {
        return encoded;
    }

    public static String normalize(String encoded) {
        return encoded;
    }

    public static String getProp(String encoded) {
        return encoded;
    }
}
