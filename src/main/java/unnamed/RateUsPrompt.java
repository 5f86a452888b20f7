/*
 * Decides whether to show a rate-app panel and wires its yes button. Storage may be a RateStore or
 * a SharedPreferences; any other object reads as never rated and never shown, and nothing is
 * written to it. showIfEligible first backfills a missing rating time, then applies the rating,
 * last-shown and run-count gates before inflating the panel and recording the show time. onClick
 * and markRated record a rating that the next check will honour.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * Prompt asking the user to rate the app, shown inside the given panel.
 */
public final class RateUsPrompt implements View.OnClickListener {
    private Context context;
    /**
     * RateStore or SharedPreferences; the same object is read by the gates and written by
     * markRated.
     */
    private Object storage;
    private RateListener listener;
    private AnalyticsTracker2 tracker;

    /**
     * Shows the prompt if the app has not been rated within a year, the prompt has not been
     * shown within 30 days and the run count is high enough; returns null otherwise.
     */
    public static RateUsPrompt showIfEligible(Context context, ViewGroup panel, int runCount,
                                              Object storage, String appName, AnalyticsTracker2 tracker, RateListener listener) {
        boolean isRated;

        // Store the rating timestamp if the rated flag is set but the timestamp is missing.
        if (storage instanceof RateStore) {
            RateStore drop = (RateStore) storage;
            // With no in-process prefs, the value is read through a content-provider query built
            // by MultiProcessPrefsProvider and judged by existsInCursor.
            boolean isInProcessAccessible = drop.prefs != null;
            boolean isRatedInStore = isInProcessAccessible ? drop.prefs.getBoolean("rate_us", false) :
                    MultiProcessPrefsProvider.existsInCursor(drop.context.getContentResolver().query(
                            MultiProcessPrefsProvider.buildUri(drop.authority, "rate_us", "b"), null, null, null, null));

            isRated = isRatedInStore;
            if (isRated) {
                boolean isInProcessAccessible1 = (drop.prefs != null);
                boolean isRateUsTimeExists = (isInProcessAccessible1 ? drop.prefs.contains("rate_us_time") :
                        MultiProcessPrefsProvider.existsInCursor(drop.context.getContentResolver().query(
                                MultiProcessPrefsProvider.buildUri(drop.authority, "rate_us_time", "c"), null, null, null, null)));
                if (!isRateUsTimeExists) {
                    markRated(storage);
                }
            }
        } else if (storage instanceof SharedPreferences) {
            SharedPreferences drop = (SharedPreferences) storage;
            isRated = drop.getBoolean("rate_us", false);
            if (isRated && !drop.contains("rate_us_time")) {
                markRated(storage);
            }
        } else {
            isRated = false;
        }

        // One time value serves all three gates.
        long now = System.currentTimeMillis();

        if (isRated) {

            long ratedAt = 0;
            if (storage instanceof RateStore) {
                ratedAt = ((RateStore) storage).getLong("rate_us_time");
            } else if (storage instanceof SharedPreferences) {
                ratedAt = ((SharedPreferences) storage).getLong("rate_us_time", 0);
            }

            long intervalForLibrary = 31536000000L;

            // Example: if the app was rated 200 days ago, now minus 365 days is below ratedAt, so
            // the result is null; after 366 days the check passes.
            if (now - intervalForLibrary < ratedAt) {
                return null; // still within 365 days
            }
        }

        long lastShownAt = 0;
        if (storage instanceof RateStore) {
            lastShownAt = ((RateStore) storage).getLong("last_show_rate_us_time");
        } else if (storage instanceof SharedPreferences) {
            lastShownAt = ((SharedPreferences) storage).getLong("last_show_rate_us_time", 0);
        }

        // 2592000000 ms is 30 days; a lastShownAt of 0 passes.
        if (now - 2592000000L < lastShownAt) {
            return null; // wait at least 30 days before showing again
        }

        // Run counts from 10 to 29 also need a nonzero getFirstInstallTime at least 30 days old,
        // while 30 runs or more skip that check. Example: 15 runs with a time 10 days back give
        // null.
        if (runCount < 10) {
            return null; // wait until app is run at least 10 times
        } else if (runCount < 30) {
            long lastActive = ActivityNames.getFirstInstallTime(context);
            if (lastActive == 0 || now - 2592000000L < lastActive) {
                return null;
            }
        }

        ViewStub drop = (ViewStub) ViewFinder.findView(panel, BabIds.bab_rate_us_stub);
        // The panel must contain the stub; ViewStub.inflate throws once the stub has already been
        // inflated and removed from its parent.
        drop.inflate();

        RateUsPrompt personal = new RateUsPrompt();
        personal.context = context;
        personal.listener = listener;
        personal.storage = storage;
        personal.tracker = tracker;

        ViewFinder.findView(panel, BabIds.bab_rate_panel).setVisibility(View.VISIBLE);

        ((TextView) ViewFinder.findView(panel, BabIds.bab_rate_title)).setText(context.getString(BabStrings.bab_rate_title, appName));
        // Only the yes button is wired, which is why onClick checks the id.
        ViewFinder.findView(panel, BabIds.bab_rate_yes).setOnClickListener(personal);

        if (personal.tracker != null) {
            personal.tracker.sendEvent(context, "rate_us", "rate", "rate_us_open", 1L);
        }

        // The time is read again so the stored show time is when the panel appeared. RateStore
        // edits are committed, while SharedPreferences edits are applied asynchronously.
        now = System.currentTimeMillis();

        if (storage instanceof RateStore) {
            ContentSettingsEditor editorCompat = ((RateStore) storage).edit();
            editorCompat.putLong("last_show_rate_us_time", now);
            editorCompat.commit();
        } else if (storage instanceof SharedPreferences) {
            SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
            editor.putLong("last_show_rate_us_time", now);
            editor.apply();
        }

        return personal;
    }

    @Override
    public final void onClick(View v) {
        // tracker may be null, but listener must be set before a click.
        if (v.getId() == BabIds.bab_rate_yes) {
            if (tracker != null) {
                tracker.sendEvent(context, "rate_us", "rate", "rate_us_rate", 1L);
            }

            markRated(storage);
            listener.openStatusAndClose();
        }
    }

    /**
     * Sets the flag and its time together, so the 365-day gate has a time to compare;
     * showIfEligible also calls this to backfill a time for an older flag.
     */
    private static void markRated(Object storage) {
        long now = System.currentTimeMillis();

        if (storage instanceof RateStore) {
            ContentSettingsEditor editorCompat = ((RateStore) storage).edit();
            editorCompat.putFlag("rate_us");
            editorCompat.putLong("rate_us_time", now);
            editorCompat.commit();
        } else if (storage instanceof SharedPreferences) {
            SharedPreferences.Editor editor = ((SharedPreferences) storage).edit();
            editor.putBoolean("rate_us", true);
            editor.putLong("rate_us_time", now);
            editor.apply();
        }
    }
}
