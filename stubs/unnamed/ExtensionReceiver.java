// Stand-in for the Sony SmartExtension library: the receiver of the host's broadcasts to the
// extension (and of the widgets' scheduled refreshes); hands each to the extension service, the
// first service of this package that is a SmartExtServiceBase.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ExtensionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                if (isExtensionService(info.name)) {
                    intent.setComponent(new ComponentName(context, info.name));
                    context.startService(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no extension service: the intent is dropped
        }
    }

    private static boolean isExtensionService(String className) {
        try {
            return SmartExtServiceBase.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
