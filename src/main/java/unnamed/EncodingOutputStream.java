/*
 * Buffered byte stream that encodes strings with a charset chosen at construction and writes the
 * bytes through its buffer. writeString returns the stream so calls can be chained.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class EncodingOutputStream extends BufferedOutputStream {

    public EncodingOutputStream(OutputStream out, String charset, int bufferSize) {
        super(out, bufferSize);
        // Charset.forName throws when the resulting name is unknown or unsupported.
        encoder = Charset.forName(CharsetUtil.access$100(charset)).newEncoder();
    }

    public final EncodingOutputStream writeString(String str) throws IOException {
        // A new encoder reports errors by default, so unmappable characters raise
        // CharacterCodingException.
        ByteBuffer byteBuffer = encoder.encode(CharBuffer.wrap(str));
        // The backing array can be longer than the encoded bytes, so only bytes up to limit are
        // written.
        super.write(byteBuffer.array(), 0, byteBuffer.limit());
        return this;
    }

    private final CharsetEncoder encoder;

}
