package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The platform level and small device facts.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isOnSdCard(Context context) {
        return DeviceInfo.isInstalledOnExternalStorage(context, context.getPackageName());
    }

    /**
     * Reads a public int field by reflection; throws when the field is missing.
     */
    public static int getIntField(Class<?> cls, Object obj, String name) throws Exception {
        return cls.getField(name).getInt(obj);
    }

    /**
     * The active network's type, such as "WIFI" or "MOBILE", with ",disconnected" when it is
     * not connected, or "none".
     */
    public static String getNetworkAccess(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "none";
        }
        return info.getTypeName() + (info.isConnected() ? "" : ",disconnected");
    }
}
