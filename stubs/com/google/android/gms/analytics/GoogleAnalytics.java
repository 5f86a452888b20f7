// Stand-in for Google Analytics, which is not served at the version the app was written for. It
// accepts and drops hits: nothing is stored or sent. Only the members the app calls.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * One instance per process, made by the first getInstance call.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * Set when activity starts and stops are reported automatically; the stand-in reports
     * nothing, so it stays false and callers report them.
     */
    public boolean initialized;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The instance made by getInstance, or null before the first call.
     */
    public static synchronized GoogleAnalytics getDefault() {
        return instance;
    }

    public void initialize() {
    }

    public Tracker newTracker() {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop() {
    }
}
