/*
 * Forwards every content-change notification, delivered through the given Handler, to
 * ContentMonitor.onContentChanged for the held monitor, ignoring both the self-change flag and the
 * URI.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {

    final ContentMonitor monitor;

    ContentChangeObserver(ContentMonitor monitor, Handler handler)
    {
        super(handler);
        this.monitor = monitor;
    }

    @Override
    public final void onChange(boolean flag, Uri uri)
    {
        ContentMonitor.onContentChanged(monitor, -1);
    }
}
