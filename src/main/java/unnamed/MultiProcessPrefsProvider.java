/*
 * Abstract content provider base with static helpers for addressing it. initAuthority derives the
 * authority as the package name plus ".MultiProcessPreferencesProvider" and records whether the
 * provider runs in the app's main process. buildUri then turns three path segments into a content
 * URI under that authority. All static state is set once under the class lock, and initAuthority
 * needs to run before the first buildUri because the base URI is cached from whatever authority is
 * set at that moment.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public abstract class MultiProcessPrefsProvider extends ContentProvider {
    private static String authority;
    private static boolean isSameProcess = true;
    private static Uri baseUri = null;
    private static UriMatcher uriMatcher = null;

    // Reads the first column of the first row as a long (0 if none) and closes the cursor.
    static long readLong(Cursor cursor) {
        long l = 0L;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                l = cursor.getLong(0);
            }
            cursor.close();
        }
        return l;
    }

    public static Uri buildUri(String str, String str2, String str3) {
        return createUri(str, str2, str3);
    }

    public static boolean existsInCursor(Cursor cursor) {
        boolean z = false;
        if (cursor == null) {
            return false;
        }
        // A null cursor, an empty cursor or a zero in the first column all give false; the cursor
        // is closed whenever it is non-null.
        if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
            z = true;
        }
        cursor.close();
        return z;
    }

    public static synchronized void initAuthority(Context context) {
        synchronized (MultiProcessPrefsProvider.class) {
            String packageName;
            if (context != null && (packageName = context.getPackageName()) != null) {
                String nullAuthority = packageName + ".MultiProcessPreferencesProvider";
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ProviderInfo resolveContentProvider = packageManager.resolveContentProvider(nullAuthority, 0);
                    // An unresolved provider is treated as same-process; otherwise the flag is
                    // true only when its process name equals the package name.
                    setAuthority(nullAuthority, resolveContentProvider == null || resolveContentProvider.processName.equals(packageName));
                }
            }
        }
    }

    private static synchronized void setAuthority(String str, boolean z) {
        synchronized (MultiProcessPrefsProvider.class) {
            // The first non-empty authority wins: later calls, with the same string or a different
            // one, leave both authority and isSameProcess unchanged.
            if (!TextUtils.isEmpty(str) && (authority == null || str.equals(authority))) {
                if (authority == null) {
                    authority = str;
                    isSameProcess = z;
                }
            }
        }
    }

    private static synchronized void initUriMatcher() {
        synchronized (MultiProcessPrefsProvider.class) {
            if (baseUri == null) {
                uriMatcher = new UriMatcher(-1);
                uriMatcher.addURI(getAuthority(), "*/*/*", 65536);
                baseUri = Uri.parse("content://" + getAuthority());
            }
        }
    }

    private static synchronized String getAuthority() {
        String str;
        synchronized (MultiProcessPrefsProvider.class) {
            if (authority == null) {
                str = null;
            } else {
                str = authority;
            }
        }
        return str;
    }

    private static synchronized Uri createUri(String str, String str2, String str3) {
        initUriMatcher();
        return baseUri.buildUpon().appendPath(str).appendPath(str2).appendPath(str3).build();
    }
}
