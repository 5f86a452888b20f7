package unnamed;

import android.content.SharedPreferences;

/**
 * Ways to save a preferences editor.
 */
public final class Editors {
    private Editors() {
    }

    /** Saves in the background. */
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /** Saves now; false when the write failed. */
    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }

    /** Saves now; a failure is ignored. */
    public static void commitQuietly(SharedPreferences.Editor editor) {
        try {
            editor.commit();
        } catch (Exception e) {
        }
    }
}
