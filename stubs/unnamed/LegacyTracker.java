// Stand-in for the legacy Google Analytics tracker that AnalyticsTracker2 reports every view
// and event to as well: it accepts and drops hits. Only the members the app calls.
package unnamed;

import android.content.Context;

final class LegacyTracker {
    private LegacyTracker() {
    }

    static void sendView(Context context, String screenName) {
    }

    static void sendEvent(Context context, String category, String action, String label, Long value) {
    }
}
