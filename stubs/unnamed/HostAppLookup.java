// Stand-in for the Sony SmartExtension library: reads the host apps and their devices from the
// host's registration provider (tables host_application and device).
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class HostAppLookup {
    static final Uri HOST_APP_URI = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "host_application");

    private HostAppLookup() {
    }

    /** The host app with this package; one with no devices and version 0 if none is registered. */
    public static HostAppInfo getInfo(Context context, String hostAppPackageName) {
        for (HostAppInfo info : getHosts(context, "packageName = ?", new String[] { hostAppPackageName })) {
            return info;
        }
        return new HostAppInfo(hostAppPackageName, 0, 0);
    }

    /** Every registered host app, each with its devices. */
    static List<HostAppInfo> getHosts(Context context, String selection, String[] args) {
        List<HostAppInfo> hosts = new ArrayList<HostAppInfo>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(HOST_APP_URI, null, selection, args, null);
            while (c != null && c.moveToNext()) {
                HostAppInfo info = new HostAppInfo(c.getString(c.getColumnIndexOrThrow("packageName")),
                        c.getInt(c.getColumnIndexOrThrow("controlApiVersion")),
                        c.getInt(c.getColumnIndexOrThrow("widgetApiVersion")));
                readDevices(context, info, c.getLong(c.getColumnIndexOrThrow("_id")));
                hosts.add(info);
            }
        } catch (SQLException | SecurityException | IllegalArgumentException e) {
            // no host provider, or one without these columns: no hosts
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return hosts;
    }

    private static void readDevices(Context context, HostAppInfo info, long hostAppId) {
        Cursor c = context.getContentResolver().query(DeviceContract.DEVICE_URI, null, "hostAppId = ?",
                new String[] { Long.toString(hostAppId) }, null);
        try {
            while (c != null && c.moveToNext()) {
                boolean vibrator = c.getInt(c.getColumnIndexOrThrow("vibrator")) == 1;
                info.vibrator |= vibrator;
                info.getLoaders().add(new DeviceDataLoader(context, info.packageName,
                        c.getLong(c.getColumnIndexOrThrow("_id")), 0, 0, vibrator));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
