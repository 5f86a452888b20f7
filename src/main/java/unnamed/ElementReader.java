/*
 * Each call checks the record length, copies the record into BatteryHistory's shared mBuffer, and
 * appends its long, int and float to three lists in the same order, so the lists stay
 * index-aligned.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads BatteryHistory records (time, flags, level) from its RotatingLogFile.
 */
final class ElementReader implements RecordParser {
    final BatteryHistory history;
    final int expectedLength;

    ElementReader(BatteryHistory history, int expectedLength) {
        this.history = history;
        this.expectedLength = expectedLength;
    }

    @Override
    public boolean readRecord(InputStream stream, int length) throws IOException {
        if (length != expectedLength)
            return false;

        // If the stream is shorter than this length, readFully throws EOFException.
        new DataInputStream(stream).readFully(history.mBuffer, 0, expectedLength);
        history.mTimestamps.add(DataWriter.readLong(history.mBuffer));
        history.mLevels.add(DataWriter.readInt(history.mBuffer));
        history.mBatteryLevels.add(DataWriter.readFloat(history.mBuffer));
        return true;
    }
}
