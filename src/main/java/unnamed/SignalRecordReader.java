package unnamed;

import java.io.EOFException;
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

        int read = 0;
        while (read < expectedLength) {
            int n = stream.read(log.buffer, read, expectedLength - read);
            if (n < 0)
                throw new EOFException();
            read += n;
        }
        log.timestamps.add(DataWriter.readLong(log.buffer));
        log.values.add(DataWriter.readInt(log.buffer));
        return true;
    }
}
