/*
 * Mutable state for one transport and channel pair: status flags, last update time and a retry
 * count.
 */
package unnamed;

final class Connection
{

    boolean closed;
    boolean connected;
    long lastUpdate;
    final Channel channel;
    final Transport transport;
    final DataBuffer buffer;
    boolean paused;
    int retryCount;

    public Connection(Transport transport1, Channel channel1)
    {
        transport = transport1;
        channel = channel1;
        // The buffer starts backed by 64 bytes.
        buffer = new DataBuffer(new byte[64]);
    }
}
