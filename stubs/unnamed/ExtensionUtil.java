// Stand-in for the Sony SmartExtension library: looks up a notification source of the extension.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

public final class ExtensionUtil {
    private ExtensionUtil() {
    }

    /** The _id of the source registered with this extension-specific id; -1 if there is none. */
    public static long findSpecId(Context context, String extensionSpecificId) {
        Cursor c = null;
        try {
            c = Registrar.querySource(context, extensionSpecificId);
            return c != null && c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow("_id")) : -1;
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
