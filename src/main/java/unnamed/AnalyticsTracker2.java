/*
 * Reports screen views, events, timings and purchases to Google Analytics through one Tracker
 * created in the constructor, and repeats views, events and timings to LegacyTracker. All public
 * methods are synchronized on the instance. Each sending method returns early when optOut is set,
 * and getInstance and getTracker also yield null in that state. Failures inside the Analytics
 * calls are caught and dropped, so any LegacyTracker call after them still runs. onActivityStart
 * and onActivityStop report the activity lifecycle only while the Analytics instance's initialized
 * flag is false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Collection;

public class AnalyticsTracker2 {
    /**
     * When true, every sending method returns at once and both private accessors answer null, as
     * if Analytics were absent.
     */
    private boolean optOut;
    private Collection pending = null;
    /**
     * Set once in the constructor. It stays null if the Analytics lookup returns null or throws,
     * and then only the legacy path reports anything.
     */
    private Tracker tracker;

    public AnalyticsTracker2(Context context) {
        if (tracker == null) {
            // Any Throwable from the Analytics library is swallowed, including errors as well as
            // exceptions, so construction still succeeds with a null tracker.
            try {
                // Create the instance
                GoogleAnalytics instance = getInstance(context);
                if (instance != null) {
                    GoogleAnalytics.getDefault().initialize();
                    // Create the tracker
                    tracker = instance.newTracker();
                    tracker.enabled = true;
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    /**
     * With both a tracker and an Analytics instance, reports the start and then sends the screen
     * through sendView. Otherwise it falls back to LegacyTracker alone.
     */
    public final synchronized void onActivityStart(Activity activity, String screenName) {
        if (optOut) { return; }

        if (getTracker() != null) {
            GoogleAnalytics instance = getInstance(activity);
            if (instance != null) {
                try {
                    if (!instance.initialized) {
                        instance.reportActivityStart(activity);
                    }
                } catch (Throwable e) {
                    // do nothing
                }

                sendView(activity, screenName);
                // sendView already calls LegacyTracker, so returning here keeps each start down to
                // one legacy view.
                return;
            }
        }

        // Reached when there is no tracker or the Analytics lookup yields null.
        LegacyTracker.sendView(activity, screenName);
    }

    public final synchronized void onActivityStop(Activity activity) {
        if (optOut) { return; }

        GoogleAnalytics instance = getInstance(activity);
        if (instance != null) {
            try {
                if (!instance.initialized) {
                    instance.reportActivityStop();
                }
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    /**
     * Passes the application context rather than the given one, and returns null when opted out or
     * when the lookup throws.
     */
    private GoogleAnalytics getInstance(Context context) {
        if (!optOut) {
            try {
                return GoogleAnalytics.getInstance(context.getApplicationContext());
            } catch (Throwable e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private Tracker getTracker() {
        return optOut ? null : tracker;
    }

    public final synchronized void sendView(Context context, String screenName) {
        if (optOut) { return; }

        Tracker tracker = getTracker();
        if (tracker != null) {
            try {
                // The screen name is set on the shared tracker only for this hit and cleared right
                // after the send, so later hits from the same tracker do not carry it.
                tracker.set("&cd", screenName);
                tracker.send(new ScreenViewParams().build());
                // clear the screen name again
                tracker.set("&cd", null);
            } catch (Throwable e) {
                // do nothing
            }
        }

        LegacyTracker.sendView(context, screenName);
    }

    /**
     * The Analytics hit needs a non-null value. Unboxing a null for Long.toString throws inside
     * the try and that hit is dropped, but LegacyTracker still gets the call with the null.
     */
    public final synchronized void sendEvent(Context context, String category, String action, String label, Long value) {
        if (optOut) { return; }

        Tracker tracker = getTracker();
        if (tracker != null) {
            try {
                tracker.send(new EventTag()
                        .set("&ec", category)
                        .set("&ea", action)
                        .set("&el", label)
                        .set("&ev", Long.toString(value))
                        .build());
            } catch (Throwable e) {
                // do nothing
            }
        }

        LegacyTracker.sendEvent(context, category, action, label, value);
    }

    /**
     * An installer name that is null or empty is reported as the label "null". The event value is
     * always 1, and the opt-out check happens inside sendEvent.
     */
    public final synchronized void sendInstallerInfo(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        sendEvent(context, "info", "installer", TextUtils.isEmpty(installerPackageName) ? "null" : installerPackageName, 1L);
    }

    /**
     * Sends a transaction hit and then an item hit that share the same id, pricing each unit at a
     * fixed 3.99 USD with zero tax and shipping. For example, quantity 2 gives revenue "7.98" and
     * item quantity "2". There is no LegacyTracker call here.
     */
    public final synchronized void sendTransaction(String id, String sku, String title, int quantity, String variation, String affiliation) {
        if (optOut) { return; }

        Tracker tracker = getTracker();
        if (tracker != null) {
            double rev = quantity * 3.99;
            try {
                // A null affiliation falls back to the fixed store name.
                String av = affiliation == null ? "Google Play" : affiliation;

                tracker.send(new TransactionBuilder()
                        // Transaction ID
                        .set("&ti", id)

                                // Affiliation or store name
                        .set("&ta", av)

                                // Total transaction revenue
                        .set("&tr", Double.toString(rev))

                                // Total tax included in this transaction
                        .set("&tt", Double.toString(0))

                                // Total shipping cost of this transaction
                        .set("&ts", Double.toString(0))

                                // Currency code
                        .set("&cu", "USD")

                                // Build and send transaction
                        .build());

                tracker.send(new HitBuilders.ItemBuilder()
                        // Transaction ID, matches ID set in transaction hit
                        .set("&ti", id)

                                // Product name
                        .set("&in", title)

                                // Product sku
                        .set("&ic", sku)

                                // Product category or variation
                        .set("&iv", variation)

                                // Unit price
                        .set("&ip", Double.toString(3.99))

                                // Quantity
                        .set("&iq", Long.toString(quantity))

                                // Currency code
                        .set("&cu", "USD")

                                // Build and send transaction item
                        .build());
            } catch (Throwable e) {
                // do nothing
            }
        }
    }

    /**
     * Besides the timing hit, the same data goes to LegacyTracker as an event, with timingName as
     * the action, a null label and the elapsed milliseconds as the value.
     */
    public final synchronized void sendTiming(Context context, String category, String timingName, Long timingInMillis) {
        if (optOut) { return; }

        Tracker tracker = getTracker();
        if (tracker != null) {
            try {
                tracker.send(new TimingHitBuilder(category, timingName, timingInMillis).build());
            } catch (Throwable e) {
                // do nothing
            }
        }

        LegacyTracker.sendEvent(context, category, timingName, null, timingInMillis);
    }
}
