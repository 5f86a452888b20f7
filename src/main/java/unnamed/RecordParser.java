package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Receives the records of a RotatingLogFile, oldest first.
 */
interface RecordParser {
    /**
     * @param stream holds the record's bytes, and only those
     * @param length the record's length in bytes
     * @return false to stop reading
     */
    boolean readRecord(InputStream stream, int length) throws IOException;
}
