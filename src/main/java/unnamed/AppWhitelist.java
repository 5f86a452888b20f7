/*
 * Process-wide list of app entries keyed by package name plus an optional secondary name, filled
 * by WhitelistLoader when the single instance is created. Each added entry goes into appsByKey,
 * and its key is appended to keys so getEntry can find it by position. packageNames holds packages
 * whose latest entry is package-wide. access$000 empties those three collections but leaves
 * exceptionsByKey. reset drops the instance, so the next getInstance builds a new one and loads
 * again.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

public final class AppWhitelist {
    private static AppWhitelist inst;
    /**
     * Shared by every buildKey call and cleared, not reallocated, at the start of each.
     */
    private static StringBuilder keyBuilder;
    public android.support.v4.util.ArrayMap<String, AppEntry> appsByKey;
    public ArrayList<String> keys;
    public HashSet<String> packageNames;
    public android.support.v4.util.ArrayMap<String, AppEntry> exceptionsByKey;

    static {
        inst = null;
        keyBuilder = new StringBuilder(128);
    }

    static void access$000(AppWhitelist whitelist) {
        whitelist.appsByKey.clear();
        whitelist.keys.clear();
        whitelist.packageNames.clear();
    }

    /**
     * Runs the loader only when no instance exists yet, so repeat calls return the same lists
     * until reset is called.
     */
    public static AppWhitelist getInstance(Context context) {
        if (inst == null) {
            inst = new AppWhitelist(context);
        }
        return inst;
    }

    public final AppEntry getEntry(int position) {
        if (position < 0 || position >= this.keys.size()) {
            return null;
        }
        String key = (String) this.keys.get(position);
        return (AppEntry) this.appsByKey.get(key);
    }

    /**
     * Example: ("com.a", "Svc") gives "com.a/Svc", and ("com.a", null) gives "com.a".
     */
    public static String buildKey(String packageName, String secondary) {
        keyBuilder.setLength(0);
        keyBuilder.append(packageName);
        if (secondary != null) {
            keyBuilder.append('/').append(secondary);
        }
        return keyBuilder.toString();
    }

    private AppWhitelist(Context context) {
        this.appsByKey = new android.support.v4.util.ArrayMap<String, AppEntry>(8);
        this.exceptionsByKey = new android.support.v4.util.ArrayMap<String, AppEntry>(8);
        this.packageNames = new HashSet<String>(8);
        this.keys = new ArrayList<String>(8);
        WhitelistLoader.load(context, this);
    }

    public static String getPrefsName() {
        return "white_apps";
    }

    public static void reset() {
        inst = null;
    }

    /**
     * Adding the same key twice replaces the map entry but appends the key again, so getEntry
     * returns that entry at both positions.
     */
    static void access$100(AppWhitelist whitelist, String packageName, String secondary, boolean enabled) {
        AppEntry entry = new AppEntry();
        entry.packageName = packageName;
        entry.serviceName = secondary;
        entry.foreground = enabled;
        String key = buildKey(packageName, secondary);
        whitelist.appsByKey.put(key, entry);
        whitelist.keys.add(key);
        // A package-wide entry marks the whole package; a specific entry removes that mark
        if (secondary == null) {
            whitelist.packageNames.add(packageName);
        } else {
            whitelist.packageNames.remove(packageName);
        }
    }
}
