// Stand-in for the Google Analytics tracker: it accepts and drops hits and their parameters.
// Only the members the app calls.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    public boolean enabled;

    Tracker() {
    }

    public void set(String name, String value) {
    }

    public void send(Map<String, String> params) {
    }
}
