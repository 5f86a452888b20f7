package unnamed;

import android.net.Uri;

/**
 * Constants only. The URI is protected, so only the package and subclasses can see it.
 */
public final class LiveWareUris {
    /**
     * Content Uri of the extension notification provider.
     */
    protected static final Uri NOTIFICATION_URI =
            Uri.parse("content://com.sonyericsson.extras.liveware.aef.notification");
}
