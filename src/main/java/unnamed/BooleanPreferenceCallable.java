/*
 * Reads one boolean preference lazily, so the lookup can be handed to an executor and run later.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPreferenceCallable implements Callable {
    final Boolean defaultValue;
    final String key;
    final SharedPreferences preferences;

    @Override
    public final Object call() {
        // The Boolean default is unboxed here, so a null default throws NullPointerException.
        return preferences.getBoolean(key, defaultValue);
    }

    public BooleanPreferenceCallable(SharedPreferences sharedPreferences, String str, Boolean bool) {
        preferences = sharedPreferences;
        key = str;
        defaultValue = bool;
    }
}
