// Stand-in for the Sony SmartExtension library: what the host's registration provider says about
// one host app: its control API version (count), its devices and whether one of them vibrates.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HostAppInfo {
    public final String packageName;
    /** The host's control API version; 0 when the host is not registered. */
    public final int count;
    public final int widgetApiVersion;
    boolean vibrator;
    private final List<DeviceDataLoader> loaders = new ArrayList<DeviceDataLoader>();

    HostAppInfo(String packageName, int controlApiVersion, int widgetApiVersion) {
        this.packageName = packageName;
        this.count = controlApiVersion;
        this.widgetApiVersion = widgetApiVersion;
    }

    /** The host's devices. */
    public List<DeviceDataLoader> getLoaders() {
        return loaders;
    }
}
