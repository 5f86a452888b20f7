/*
 * Static guards that throw when a value is null or empty, a state or argument condition is false,
 * or the caller is on the wrong side of the main Looper. The checkNotNull and checkNotEmpty forms
 * return their input, so they can be used inline.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

public final class Preconditions {

    public static void checkNotMainThread(String errorMessage) {
        // A thread with no Looper gets null from myLooper(), which differs from the main looper,
        // so it passes this check and fails checkMainThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        } else {
            return obj;
        }
    }

    public static <T> T checkNotNull(T obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return obj;
        }
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty treats null and "" alike, so both throw IllegalArgumentException
        // rather than NullPointerException.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        } else {
            return string;
        }
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return string;
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean condition, String str, Object... args) {
        if (!condition) {
            // The message is formatted only on failure, so a passing check never calls
            // String.format.
            throw new IllegalArgumentException(String.format(str, args));
        }
    }

    public static void checkMainThread(String errorMessage) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
