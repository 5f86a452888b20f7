// Stand-in for the Sony SmartExtension library: a sensor type of a host device (DeviceDataLoader).
package unnamed;

public final class SensorType {
    public final String type;
    public final boolean delicate;
    public final int id;

    public SensorType(String type, boolean delicate, int id) {
        this.type = type;
        this.delicate = delicate;
        this.id = id;
    }
}
