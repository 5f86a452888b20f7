package unnamed;

import android.content.Context;

/**
 * The app's analytics tracker: one per process, made on first use from the application.
 */
public final class Analytics extends AnalyticsTracker2 {
    private static Analytics instance;

    private Analytics(Context context) {
        super(context);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(AppContext.getInstance());
        }
        return instance;
    }
}
