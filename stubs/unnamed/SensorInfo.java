// Stand-in for the Sony SmartExtension library: a sensor of a host device (DeviceDataLoader).
package unnamed;

import android.content.Context;

public final class SensorInfo {
    public final String hostAppPackageName;
    public final int sensorId;
    public final SensorType type;
    public final boolean interrupt;
    public final String name;
    public final int resolution;
    public final int minimumDelay;
    public final int maximumRange;

    public SensorInfo(Context context, String hostAppPackageName, int sensorId, SensorType type, boolean interrupt,
            String name, int resolution, int minimumDelay, int maximumRange) {
        this.hostAppPackageName = hostAppPackageName;
        this.sensorId = sensorId;
        this.type = type;
        this.interrupt = interrupt;
        this.name = name;
        this.resolution = resolution;
        this.minimumDelay = minimumDelay;
        this.maximumRange = maximumRange;
    }
}
