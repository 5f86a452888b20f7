/*
 * Pulls the system UUID and payload out of a PSSH box held in a byte array, and returns null for
 * anything malformed. Each header field is checked in order: size, type, a version of 0 or 1, and
 * for version 1 the key ID list is skipped. The payload size must then match the bytes that remain
 * exactly. parseUuid exposes only the UUID.
 */
package unnamed;

import android.util.Pair;

import java.util.UUID;

public final class PsshParser {

    public static UUID parseUuid(byte[] data) {
        Pair<UUID, byte[]> psshData = parseOrNull(data);
        return psshData != null ? psshData.first : null;
    }

    private static Pair<UUID, byte[]> parseOrNull(byte[] data) {
        ByteBufferReader psshBuffer = new ByteBufferReader(data);
        // 32 bytes is the smallest valid box: 4 bytes each for size, type and version/flags, 16
        // for the UUID and 4 for the data size.
        if (psshBuffer.limit < 32) {
            return null;
        }
        psshBuffer.setPosition(0);
        // readIntBE runs before remaining(), so the size field must equal the remaining bytes plus
        // the 4 it took up; for example, a 40-byte box leaves 36 remaining, and 36 + 4 = 40.
        if (psshBuffer.readIntBE() != psshBuffer.remaining() + 4) {
            return null;
        }
        if (psshBuffer.readIntBE() != SizedBase.PSSH) {
            return null;
        }
        int version = SizedBase.getVersion(psshBuffer.readIntBE());
        if (version > 1) {
            return null;
        }
        UUID uuid = new UUID(psshBuffer.readLongBE(), psshBuffer.readLongBE());
        if (version == 1) {
            int keyIdCount = psshBuffer.readPositiveIntBE();
            // Each key ID is 16 bytes and is skipped, not returned.
            psshBuffer.skip(keyIdCount * 16);
        }
        int dataSize = psshBuffer.readPositiveIntBE();
        // Trailing or missing bytes make the box invalid.
        if (dataSize != psshBuffer.remaining()) {
            return null;
        }

        byte[] psshData = new byte[dataSize];
        psshBuffer.readBytes(psshData, 0, dataSize);
        return Pair.create(uuid, psshData);
    }
}
