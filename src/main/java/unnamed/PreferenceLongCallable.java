/*
 * Reads a long preference at call time, so the read can be deferred or handed to an executor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceLongCallable implements Callable {
    final SharedPreferences preferences;
    final String key;
    final Long defaultValue;


    @Override
    public final Object call() {
        // defaultValue is unboxed for getLong, so a null default throws NullPointerException.
        return this.preferences.getLong(this.key, this.defaultValue);
    }

    public PreferenceLongCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

}
