/*
 * Provides a settings screen for the sounds played when the screen turns on and off, plus static
 * helpers that resolve which sound URI to play. Each lookup first reads a default flag from the
 * shared preferences supplied by ScreenOffSoundSettings. When the flag is true, a bundled raw
 * resource (unlock or lock) is returned as an android.resource URI cached in a static field. When
 * it is false, the user-chosen URI string is parsed, falling back to the system notification sound
 * URI. The screen closes at once unless PrefWnd reports the feature enabled, and it forwards
 * activity results to the settings helper created in its constructor.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.ActivityChecks;
import unnamed.PrefPage;
import unnamed.ScreenOffSoundSettings;
import unnamed.PrefHelperProvider;

public class ScreenOffSoundPrefWnd extends ActivityChecks implements PrefHelperProvider {
    /**
     * Assigned in the constructor, so it already exists before onCreate runs and before any
     * activity result arrives.
     */
    private ScreenOffSoundSettings helper;

    /**
     * Caches shared by every caller in the process, built on the first request from whatever
     * context is passed. A null entry means the URI has not been built yet, or building it failed.
     */
    private static Uri unlockSoundUri;
    private static Uri lockSoundUri;

    public ScreenOffSoundPrefWnd() {
        super();
        helper = new ScreenOffSoundSettings(this);
    }

    @Override
    public final PrefPage getPrefHelper() {
        return helper;
    }

    @Override
    public final String getScreenPath() {
        return "/Settings/ScreenOffSound";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the feature is disabled, the screen finishes before inflating, so helper.initialize
        // never runs.
        if (!PrefWnd.isScreenOffSoundEnabled(this)) {
            finish();
            return;
        }
        setContentView(R.layout.pref_wnd);
        helper.initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != helper) {
            helper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static Uri getScreenOnSoundOrDefault(Context context) {
        // For example, if screen_on_default was never stored, the flag reads true and the URI for
        // R.raw.unlock is returned.
        if (readScreenOnDefault(context)) {
            if (null == unlockSoundUri) {
                // If getResourceUri fails it returns null. The cache then stays null, the caller
                // receives null, and the next call tries again.
                unlockSoundUri = getResourceUri(context, R.raw.unlock);
            }
            return unlockSoundUri;
        } else {
            return getScreenOnUserSound(context);
        }
    }

    public static Uri getScreenOffSoundOrDefault(Context context) {
        if (readScreenOffDefault(context)) {
            if (null == lockSoundUri) {
                lockSoundUri = getResourceUri(context, R.raw.lock);
            }
            return lockSoundUri;
        } else {
            return getScreenOffUserSound(context);
        }
    }

    private static Uri getResourceUri(Context context, int resId) {
        Uri ret = null;
        try {
            Resources res = context.getResources();
            ret = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + res.getResourcePackageName(resId) + '/'
                    + res.getResourceTypeName(resId) + '/'
                    + res.getResourceEntryName(resId));
        } catch (Exception ignored) {
        }
        return ret;
    }

    private static boolean readScreenOnDefault(Context context) {
        final SharedPreferences pref = ScreenOffSoundSettings.getSharedPrefs(context);
        // Defaults to true, so the bundled sound is used until the user turns this flag off.
        return pref.getBoolean("screen_on_default", true);
    }

    private static boolean readScreenOffDefault(Context context) {
        final SharedPreferences pref = ScreenOffSoundSettings.getSharedPrefs(context);
        return pref.getBoolean("screen_off_default", true);
    }

    private static Uri getScreenOnUserSound(Context context) {
        final SharedPreferences pref = ScreenOffSoundSettings.getSharedPrefs(context);
        // A missing key yields the system notification sound setting URI, and parseUriOrDefault
        // then uses that same string as its fallback.
        String uriStr = pref.getString("screen_on_user_sound",
                "content://settings/system/notification_sound");
        return parseUriOrDefault(uriStr, "content://settings/system/notification_sound");
    }

    private static Uri getScreenOffUserSound(Context context) {
        final SharedPreferences pref = ScreenOffSoundSettings.getSharedPrefs(context);
        String uriStr = pref.getString("screen_off_user_sound",
                "content://settings/system/notification_sound");
        return parseUriOrDefault(uriStr, "content://settings/system/notification_sound");
    }

    /**
     * Parses uriStr and falls back to defUriStr when uriStr is null or empty. For example, a
     * stored empty string becomes the notification sound URI. Null is returned only if both parses
     * fail.
     */
    private static Uri parseUriOrDefault(String uriStr, String defUriStr) {
        Uri uri = null;
        if (!TextUtils.isEmpty(uriStr)) {
            try {
                uri = Uri.parse(uriStr);
            } catch (Exception ignored) {
            }
        }
        if (null == uri) {
            try {
                uri = Uri.parse(defUriStr);
            } catch (Exception ignored) {
            }
        }
        return uri;
    }

    /**
     * Unlike getScreenOnSoundOrDefault, this returns the user-chosen URI whatever the default flag
     * says.
     */
    public static Uri getScreenOnUserSoundUri(Context context) {
        return getScreenOnUserSound(context);
    }

    /**
     * Returns the user-chosen screen-off URI and ignores the screen_off_default flag.
     */
    public static Uri getScreenOffSoundUri(Context context) {
        return getScreenOffUserSound(context);
    }

    public static boolean isScreenOnDefault(Context context) {
        return readScreenOnDefault(context);
    }

    public static boolean isScreenOffDefault(Context context) {
        return readScreenOffDefault(context);
    }

    public static Uri parseUri(String uriStr, String defUriStr) {
        return parseUriOrDefault(uriStr, defUriStr);
    }

    /**
     * Applies the same enable check that onCreate performs, so a disabled feature opens nothing.
     */
    public static void startIfEnabled(Context context) {
        if (PrefWnd.isScreenOffSoundEnabled(context)) {
            context.startActivity(new Intent(context, ScreenOffSoundPrefWnd.class));
        }
    }
}
