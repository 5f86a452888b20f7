package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

class PreferenceScreenHelper {
    /**
     * Qualified with the class name so it cannot clash with other extras on the same Intent.
     */
    private static final String EXTRA_KEY = PreferenceScreenHelper.class.getName() + ".psk";

    static final String TAG = PreferenceScreenHelper.class.getSimpleName();

    /**
     * Helper to access the target {@link PreferenceScreen}'s {@code android:key}.
     *
     * @param act
     *         The host {@link Activity}
     * @return The target {@link PreferenceScreen}'s {@code android:key} or {@code null} if there is none set.
     */
    public static String getKeyFromIntent(Activity act) {
        // Returns null if the activity, its intent or its extras are missing, or if the key is
        // absent.
        if (act == null) {
            return null;
        }
        Intent intent = act.getIntent();
        if (intent == null) {
            return null;
        }

        Bundle extras = intent.getExtras();
        String keyPath = null;
        if (extras != null) {
            keyPath = extras.getString(EXTRA_KEY);
        }
        return keyPath;
    }

    /**
     * Attaches an {@link Intent} to every nested {@link PreferenceScreen} of {@code sourceScreen}.
     *
     * @param act
     *         The host {@link Activity}
     * @param sourceScreen
     *         The source {@link PreferenceScreen} whose children should get the {@link Intent} defined
     */
    public static void setupIntents(Activity act, PreferenceScreen sourceScreen) {
        if (sourceScreen == null || act == null) {
            return;
        }

        // examine all children
        int count = sourceScreen.getPreferenceCount();
        // Only direct children and children one level inside a PreferenceCategory are visited.
        // Deeper nesting gets no Intent.
        for (int i = 0; i < count; i++) {
            Preference pref = sourceScreen.getPreference(i);
            // Null entries are skipped.
            if (pref == null) {
                continue;
            }

            // attach if we've a nested PreferenceScreen
            if (pref instanceof PreferenceScreen) {
                attachIntent(act, (PreferenceScreen)pref);
                continue;
            }

            // lookup in PreferenceCategory as well
            if (pref instanceof PreferenceCategory) {
                PreferenceCategory category = (PreferenceCategory)pref;
                int categoryCount = category.getPreferenceCount();
                for (int j = 0; j < categoryCount; j++) {
                    Preference item = category.getPreference(j);
                    if (item == null) {
                        continue;
                    }

                    // attach if we've have a nested PreferenceScreen
                    if (item instanceof PreferenceScreen) {
                        attachIntent(act, (PreferenceScreen)item);
                    }
                }
            }
        }
    }

    /**
     * Internally used.
     *
     * @param act
     *         The host Activity
     * @param preferenceScreen
     *         The {@code PreferenceScreen} instance to attach the intent
     */
    private static void attachIntent(Activity act, PreferenceScreen preferenceScreen) {
        // Throws rather than replace an Intent the screen already has.
        if (preferenceScreen.getIntent() != null) {
            throw new IllegalArgumentException("you cannot define an Intent for a PreferenceScreen as we don't know how to hack it!");
        }

        String key = preferenceScreen.getKey();
        // The key is what the relaunched Activity gets back through getKeyFromIntent, so an empty
        // key is rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("you forgot to specify android:key value for preference screen!");
        }

        // Relaunches the same Activity class, carrying the screen key, so the new instance can
        // show only that screen. Both checks run before setIntent, so a screen that fails is left
        // unchanged.
        Intent intent = new Intent(act, act.getClass());
        intent.putExtra(EXTRA_KEY, key);
        preferenceScreen.setIntent(intent);
    }
}
