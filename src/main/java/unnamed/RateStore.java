package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the rate prompt kept for several processes: the own process's preferences when
 * they are at hand (prefs), else the MultiProcessPrefsProvider under authority.
 */
public final class RateStore {
    public final Context context;
    public final SharedPreferences prefs;
    public final String authority;

    public RateStore(Context context, SharedPreferences prefs, String authority) {
        this.context = context;
        this.prefs = prefs;
        this.authority = authority;
    }

    public final long getLong(String key) {
        if (prefs != null) {
            return prefs.getLong(key, 0L);
        }
        return MultiProcessPrefsProvider.readLong(context.getContentResolver().query(
                MultiProcessPrefsProvider.buildUri(authority, key, "l"), null, null, null, null));
    }

    public final ContentSettingsEditor edit() {
        return new ContentSettingsEditor(this, (byte) 0);
    }
}
