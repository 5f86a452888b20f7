/*
 * Builds an uppercase identifier from a 10-byte block: 4 bytes of epoch seconds truncated to 32
 * bits, 2 of milliseconds, 2 of a process-wide sequence and 2 of the process id. The block's hex
 * text is split 12-4-4 and joined by dashes with the first 12 hex characters of the device id.
 */
package unnamed;

import android.os.Process;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * uuid is set once per instance at construction, and each instance's toString returns its own
 * value.
 */
final class UuidGenerator {
    public UuidGenerator(DeviceInfo deviceInfo) {
        final byte[] timeBytes = new byte[10];
        final Date dateTime = new Date();
        final long now = dateTime.getTime();
        final long seconds = now / 1000L;
        final long millis = now % 1000L;
        final ByteBuffer m = ByteBuffer.allocate(4);
        m.putInt((int) seconds);
        m.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) m).position(0);
        byte[] bytes1 = m.array();

        timeBytes[0] = bytes1[0];
        timeBytes[1] = bytes1[1];
        timeBytes[2] = bytes1[2];
        timeBytes[3] = bytes1[3];
        // Milliseconds are 0..999, so two bytes hold them without loss.
        byte[] bytes2 = toBigEndianShort(millis);
        timeBytes[4] = bytes2[0];
        timeBytes[5] = bytes2[1];

        // The counter is shared by all instances and separates ids made in the same millisecond;
        // only its low 16 bits are kept, so it repeats after 65536 ids.
        long seq = sequence.incrementAndGet();
        byte[] bytes3 = toBigEndianShort(seq);
        timeBytes[6] = bytes3[0];
        timeBytes[7] = bytes3[1];

        // Only the low 16 bits of the process id are stored.
        byte[] processBytes = toBigEndianShort(Integer.valueOf(Process.myPid()).shortValue());
        timeBytes[8] = processBytes[0];
        timeBytes[9] = processBytes[1];

        // The device id must encode to at least 12 hex characters, otherwise substring throws.
        String macString = HexUtil.encode(deviceInfo.getId());
        String timeString = HexUtil.encode(timeBytes);
        uuid =
                String.format(
                        Locale.US,
                        "%s-%s-%s-%s",
                        timeString.substring(0, 12),
                        timeString.substring(12, 16),
                        timeString.subSequence(16, 20),
                        macString.substring(0, 12))
                        .toUpperCase(Locale.US);
    }

    /**
     * Keeps the low 16 bits of value, high byte first; e.g. 999 gives 0x03, 0xE7.
     */
    private static byte[] toBigEndianShort(long value) {
        ByteBuffer m = ByteBuffer.allocate(2);
        m.putShort((short) value);
        m.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) m).position(0);
        return m.array();
    }

    @Override
    public final String toString() {
        return uuid;
    }

    private final String uuid;
    private static final AtomicLong sequence = new AtomicLong(0);
}
