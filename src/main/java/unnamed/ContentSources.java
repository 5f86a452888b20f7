/*
 * Declares SOURCE_URI: the notification URI with a source path segment appended.
 */
package unnamed;

import android.net.Uri;

public interface ContentSources {
    final Uri SOURCE_URI = Uri.withAppendedPath(LiveWareUris.NOTIFICATION_URI, "source");
}
