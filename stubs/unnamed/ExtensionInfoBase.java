// Stand-in for the Sony SmartExtension library: the registration information an extension gives
// the host (Registrar writes it into the host's provider).
package unnamed;

import android.content.ContentValues;
import android.content.Context;

public abstract class ExtensionInfoBase {
    /** The lowest version of the host's notification and control APIs this extension needs. */
    protected final int apiVersion = 1;

    public abstract int getRegistrationApiVersion();

    public abstract int getNotificationApiVersion();

    public abstract int getWidgetApiVersion();

    /** The control API version; 0 for none. */
    public abstract int getExtensionApiVersion();

    public abstract boolean isWidgetSupported();

    /** The extension's own row (name, icons, settings activity, key). */
    public abstract ContentValues buildExtensionValues();

    public abstract String getExtensionKey();

    public abstract boolean isConfigurable();

    /** Whether a control of the extension can show on a display of this size. */
    public abstract boolean isSupportedDisplay(int width, int height);

    /** The notification sources of the extension (with their actions). */
    public abstract ContentValues[] buildWidgetValues();

    /** Whether buildWidgetList names widgets for hosts with the BaseWidget API. */
    public abstract boolean hasWidgets();

    /** The BaseWidget classes that fit a display of this size. */
    protected abstract ClassSet buildWidgetList(Context context, DisplaySize displaySize);
}
