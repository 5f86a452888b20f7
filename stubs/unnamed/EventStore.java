// Stand-in for the Sony SmartExtension library: the host's table of notification events.
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.net.Uri;

public final class EventStore {
    public static final Uri EVENT_URI = Uri.withAppendedPath(LiveWareUris.NOTIFICATION_URI, "event");

    private EventStore() {
    }

    /** Deletes every event of this app's sources; the number deleted, or -1 if the host refused. */
    public static int clearAll(Context context) {
        try {
            return context.getContentResolver().delete(EVENT_URI,
                    "sourceId IN (SELECT _id FROM source WHERE packageName = ?)",
                    new String[] { context.getPackageName() });
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            return -1;
        }
    }
}
