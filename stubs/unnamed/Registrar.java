// Stand-in for the Sony SmartExtension library: registers the extension with the host apps by
// writing into the host's registration provider: the extension's row, one extension_host row per
// host (the API versions the extension uses there), one widget row per BaseWidget class that fits
// a display of the host, and the notification sources.
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.sonyericsson.extras.liveware.extension.util.widget.BaseWidget;

public final class Registrar {
    static final Uri WIDGET_URI = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "widget_registration");

    private final Context context;
    private final ExtensionInfoBase info;

    public Registrar(Context context, ExtensionInfoBase info) {
        this.context = context;
        this.info = info;
    }

    /**
     * True when every row was written. {@code silent}: a repeated registration; the stand-in
     * writes the same rows either way (existing rows are updated).
     */
    public Boolean register(boolean silent) {
        ContentResolver cr = context.getContentResolver();
        try {
            long extensionId = ContentUtils.getPackageRowId(context);
            ContentValues ext = info.buildExtensionValues();
            if (extensionId == -1) {
                Uri uri = cr.insert(PackageContract.contentUri, ext);
                if (uri == null) {
                    return false;
                }
                extensionId = ContentUris.parseId(uri);
            } else {
                cr.update(PackageContract.contentUri, ext, "_id = ?", new String[] { Long.toString(extensionId) });
            }
            for (HostAppInfo host : HostAppLookup.getHosts(context, null, null)) {
                registerWithHost(cr, extensionId, host);
            }
            if (info.getNotificationApiVersion() > 0) {
                for (ContentValues source : info.buildWidgetValues()) {
                    String id = source.getAsString("extension_specific_id");
                    if (ExtensionUtil.findSpecId(context, id) == -1) {
                        cr.insert(ContentSources.SOURCE_URI, source);
                    } else {
                        cr.update(ContentSources.SOURCE_URI, source, "extension_specific_id = ?", new String[] { id });
                    }
                }
            }
            return true;
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private void registerWithHost(ContentResolver cr, long extensionId, HostAppInfo host) {
        boolean control = false;
        for (DeviceDataLoader device : host.getLoaders()) {
            for (Object d : device.getDisplays()) {
                DisplayCellLoader display = (DisplayCellLoader) d;
                control |= info.isSupportedDisplay(display.cellWidth, display.cellHeight);
            }
        }
        boolean widgets = info.isWidgetSupported() && host.widgetApiVersion > 0;
        ContentValues values = new ContentValues();
        values.put("extensionId", extensionId);
        values.put("hostAppPackageName", host.packageName);
        values.put("notificationApiVersion", info.getNotificationApiVersion());
        values.put("widgetApiVersion", widgets ? info.getWidgetApiVersion() : 0);
        values.put("controlApiVersion", control ? info.getExtensionApiVersion() : 0);
        long rowId = ContentUtils.getExtensionRowId(context, host.packageName, extensionId);
        if (rowId == -1) {
            cr.insert(ExtensionContract.contentUri, values);
        } else {
            cr.update(ExtensionContract.contentUri, values, "_id = ?", new String[] { Long.toString(rowId) });
        }
        if (!widgets || !info.hasWidgets() || host.widgetApiVersion < info.getWidgetApiVersion()) {
            return;
        }
        cr.delete(WIDGET_URI, "extensionId = ? AND hostAppPackageName = ?",
                new String[] { Long.toString(extensionId), host.packageName });
        for (DeviceDataLoader device : host.getLoaders()) {
            for (Object d : device.getDisplays()) {
                DisplayCellLoader display = (DisplayCellLoader) d;
                for (Object c : info.buildWidgetList(context, new DisplaySize(display.cellWidth, display.cellHeight))) {
                    Class<?> cls = (Class<?>) c;
                    BaseWidget widget = BaseWidget.create(cls.getName(), new WidgetInfo(context, host.packageName, 0));
                    ContentValues w = new ContentValues();
                    w.put("extensionId", extensionId);
                    w.put("hostAppPackageName", host.packageName);
                    w.put("key", cls.getName());
                    w.put("width", widget.getWidth());
                    w.put("height", widget.getHeight());
                    w.put("previewImageUri", ContentUtils.getResourceUri(context, widget.getPreviewUri()));
                    cr.insert(WIDGET_URI, w);
                }
            }
        }
    }

    /** The sources table's rows of one extension-specific id. */
    static Cursor querySource(Context context, String extensionSpecificId) {
        return context.getContentResolver().query(ContentSources.SOURCE_URI, null, "extension_specific_id = ?",
                new String[] { extensionSpecificId }, null);
    }
}
