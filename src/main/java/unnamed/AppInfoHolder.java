/*
 * Mutable record for one installed app, covering package and class names, uid, install and update
 * times, version, label and a selection flag; only includeSystem is fixed at construction.
 */
package unnamed;

import android.content.pm.PackageItemInfo;

public class AppInfoHolder {
    final boolean includeSystem;
    String packageName;
    String className;
    int uid;
    long installTime;
    long updateTime;
    boolean enabled;
    String versionName;
    public CharSequence label;
    PackageItemInfo itemInfo;
    boolean selected;

    public AppInfoHolder(boolean includeSystem) {
        this.includeSystem = includeSystem;
    }
}
