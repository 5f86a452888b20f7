package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.NoSuchElementException;

/**
 * A file of length-prefixed records, appended at the end and removed from the head, oldest
 * first. Its callers cap it by record count with size() and removeOldest(); the space of removed
 * records is given back once it outgrows the records kept.
 * Layout: a header of the record count (int), the head and the tail offsets (longs), then each
 * record as its length (int) and its bytes.
 */
final class RotatingLogFile {
    private static final int HEADER = 20;
    private static final int COMPACT_MIN = 4096;

    private final RandomAccessFile file;
    private int count;
    private long head;
    private long tail;

    /**
     * Opens the file, creating it when missing. A file with a broken header starts empty.
     */
    RotatingLogFile(File f) throws IOException {
        file = new RandomAccessFile(f, "rw");
        if (file.length() >= HEADER) {
            file.seek(0);
            count = file.readInt();
            head = file.readLong();
            tail = file.readLong();
        }
        if (file.length() < HEADER || count < 0 || head < HEADER || tail < head
                || tail > file.length() || (count == 0) != (head == tail)) {
            clear();
        }
    }

    synchronized int size() {
        return count;
    }

    synchronized void append(byte[] data, int length) throws IOException {
        file.seek(tail);
        file.writeInt(length);
        file.write(data, 0, length);
        tail += 4 + length;
        count++;
        writeHeader();
    }

    synchronized void removeOldest() throws IOException {
        if (count == 0) {
            throw new NoSuchElementException();
        }
        file.seek(head);
        head += 4 + file.readInt();
        count--;
        if (count == 0) {
            clear();
            return;
        }
        if (head - HEADER >= COMPACT_MIN && head - HEADER > tail - head) {
            compact();
        }
        writeHeader();
    }

    /**
     * Hands each record to the parser, oldest first, until it returns false.
     */
    synchronized void read(RecordParser parser) throws IOException {
        long pos = head;
        for (int i = 0; i < count; i++) {
            file.seek(pos);
            int length = file.readInt();
            byte[] data = new byte[length];
            file.readFully(data);
            pos += 4 + length;
            if (!parser.readRecord(new ByteArrayInputStream(data), length)) {
                break;
            }
        }
    }

    synchronized void flush() throws IOException {
        file.getFD().sync();
    }

    synchronized void close() throws IOException {
        file.close();
    }

    private void clear() throws IOException {
        count = 0;
        head = tail = HEADER;
        writeHeader();
        file.setLength(HEADER);
    }

    /**
     * Moves the kept records to the front and cuts the file after them.
     */
    private void compact() throws IOException {
        byte[] buf = new byte[8192];
        long from = head;
        long to = HEADER;
        while (from < tail) {
            int n = (int) Math.min(buf.length, tail - from);
            file.seek(from);
            file.readFully(buf, 0, n);
            file.seek(to);
            file.write(buf, 0, n);
            from += n;
            to += n;
        }
        head = HEADER;
        tail = to;
        writeHeader();
        file.setLength(tail);
    }

    private void writeHeader() throws IOException {
        file.seek(0);
        file.writeInt(count);
        file.writeLong(head);
        file.writeLong(tail);
    }
}
