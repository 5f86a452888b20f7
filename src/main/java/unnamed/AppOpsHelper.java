/*
 * Adapts the AppOpsBase hooks to the platform AppOpsManager: it maps a permission to its app-op
 * name and notes a proxied op for a package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

final class AppOpsHelper extends AppOpsBase {

    @Override
    public String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    @Override
    public int noteProxyOp2(Context context, String op, String packageName) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        return appOps.noteProxyOp(op, packageName);
    }
}
