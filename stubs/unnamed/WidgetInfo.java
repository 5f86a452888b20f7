// Stand-in for the Sony SmartExtension library: which host and widget instance a BaseWidget draws
// for.
package unnamed;

import android.content.Context;

public final class WidgetInfo {
    public final Context context;
    public final String hostAppPackageName;
    public final int instanceId;

    public WidgetInfo(Context context, String hostAppPackageName, int instanceId) {
        this.context = context;
        this.hostAppPackageName = hostAppPackageName;
        this.instanceId = instanceId;
    }
}
