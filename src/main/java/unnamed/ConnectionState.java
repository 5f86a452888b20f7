package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;

/**
 * What AddOnManager knows of one add-on service: its ServiceInfo (null when it can't be found),
 * label, icon, whether it is disabled, and the add-on API version from its "apiVersion"
 * meta-data (1 when absent).
 */
public final class ConnectionState {
	public final ComponentName componentName;
	public ServiceInfo serviceInfo;
	public int apiVersion;
	public boolean disabled;
	public boolean isConnected;
	public Drawable icon;
	public String label;

	public ConnectionState(Context context, PackageManager pm, ComponentName cn) {
		componentName = cn;
		try {
			serviceInfo = pm.getServiceInfo(cn,
					PackageManager.GET_META_DATA | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException e) {
			serviceInfo = null;
			return;
		}
		final CharSequence l = serviceInfo.loadLabel(pm);
		label = l != null ? l.toString() : cn.flattenToShortString();
		icon = serviceInfo.loadIcon(pm);
		disabled = !serviceInfo.isEnabled();
		apiVersion = serviceInfo.metaData != null ? serviceInfo.metaData.getInt("apiVersion", 1) : 1;
	}
}
