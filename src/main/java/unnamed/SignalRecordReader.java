/*
 * Reads one fixed-length signal record into SignalLog's timestamp and value lists, using the log's
 * shared buffer; a record of any other length is refused with false before anything is read from
 * the stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads SignalLog records (time, value) from its RotatingLogFile.
 */
final class SignalRecordReader implements RecordParser {
    final SignalLog log;
    final int expectedLength;

    SignalRecordReader(SignalLog log, int expectedLength) {
        this.log = log;
        this.expectedLength = expectedLength;
    }

    @Override
    public boolean readRecord(InputStream stream, int length) throws IOException {
        if (length != expectedLength)
            return false;

        // readFully waits for all expectedLength bytes or throws, so a cut-off record never leaves
        // a partly filled buffer to be parsed.
        new DataInputStream(stream).readFully(log.buffer, 0, expectedLength);
        log.timestamps.add(DataWriter.readLong(log.buffer));
        log.values.add(DataWriter.readInt(log.buffer));
        return true;
    }
}
