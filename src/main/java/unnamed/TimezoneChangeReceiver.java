package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Drops the shared calendars when the time zone changes, so they are made again in the new zone.
 */
final class TimezoneChangeReceiver extends BroadcastReceiver {

    TimezoneChangeReceiver(BaseApplication owner) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CalendarHolder.start = null;
        CalendarHolder.end = null;
    }
}
