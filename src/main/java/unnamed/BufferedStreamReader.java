/*
 * Base for stream readers: subclasses implement readFrom against a 255*255 = 65025-byte buffer and
 * a ReaderState, and reset clears both together, setting index back to -1.
 */
package unnamed;

import java.io.EOFException;

abstract class BufferedStreamReader {
    /**
     * read buffer
     */
    protected final ByteBufferReader buffer = new ByteBufferReader(new byte[255 * 255], (byte) 0);
    protected RequestBridge output;
    protected ExtractorOutput input;

    /**
     * raw intermediate read state
     */
    protected final ReaderState readState = new ReaderState();

    /**
     * Reset everything
     */
    void reset() {
        readState.headerBuffer.clear();
        readState.payloadBuffer.clear();
        readState.index = -1;
        buffer.clear();
    }

    /**
     * Stores decoder as output and protocol as input; both stay null until this runs.
     */
    final void init(RequestBridge decoder, ExtractorOutput protocol) {
        output = decoder;
        input = protocol;
    }

    abstract int readFrom(ExtractorInput io, TimeHolder readSessionReference) throws EOFException, DecodeException;
}
