/*
 * Writer that collects characters into a line buffer and clears the buffer at each newline, flush
 * and close.
 */
package unnamed;

import java.io.Writer;

public final class LineLogWriter extends Writer {
    private final String tag;
    private StringBuilder buffer;

    public LineLogWriter(String tag) {
        this.buffer = new StringBuilder(128);
        this.tag = tag;
    }

    @Override
    public final void close() {
        this.flushLine();
    }

    @Override
    public final void flush() {
        this.flushLine();
    }

    /**
     * Processes the characters one at a time: '\n' ends the current line and is never stored, and
     * any other character is appended.
     */
    @Override
    public final void write(char[] buffer, int offset, int count) {
        int i = 0;
        while (i < count) {
            char c = buffer[offset + i];
            if (c == '\n') {
                this.flushLine();
            } else {
                this.buffer.append(c);
            }
            ++i;
        }
    }

    /**
     * Empties the buffer if it holds text; the same builder is reused for the next line.
     */
    private void flushLine() {
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
    }
}
