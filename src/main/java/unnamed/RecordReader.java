/*
 * Parses fixed-size records into an OnOffHistory. A record of the expected length is read into the
 * holder's buffer and split into a timestamp, an int flag and a float level, each added to its own
 * list.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class RecordReader implements RecordParser {
    final OnOffHistory holder;
    final int expectedLength;

    RecordReader(OnOffHistory _holder, int _expectedLength) {
        holder = _holder;
        expectedLength = _expectedLength;
    }

    @Override
    public boolean readRecord(InputStream stream, int length) throws IOException {
        // Records of any other length are rejected before the stream is read.
        if (length != expectedLength)
            return false;

        // readFully throws EOFException if the stream ends early, before any list is changed.
        new DataInputStream(stream).readFully(holder.buffer, 0, expectedLength);
        long timestamp = DataWriter.readLong(holder.buffer);
        int flag = DataWriter.readInt(holder.buffer);
        float level = DataWriter.readFloat(holder.buffer);
        holder.timestamps.add(timestamp);
        holder.states.add(flag);
        holder.levels.add(level);

        return true;
    }
}
