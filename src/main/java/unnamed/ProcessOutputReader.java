/*
 * Reads one record of numOfBytes bytes from a stream and appends it, followed by a newline, to a
 * shared StringBuffer. It reuses the supplied buffer when the record fits in it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class ProcessOutputReader implements RecordParser {
	ProcessOutputReader(FileLogger2 parent, byte[] buf, StringBuffer b) {
		output = b;
		buffer = buf;
		this.outer = parent;
	}

	@Override
	public final boolean readRecord(InputStream stream, int numOfBytes)
			throws IOException {
		if (numOfBytes > 0) {
			byte[] data;
			// Records larger than the shared buffer get their own array, so the buffer size is not
			// an upper limit.
			if (numOfBytes <= buffer.length) {
				data = buffer;
			} else {
				// for those edge-cases
				data = new byte[numOfBytes];
			}
			int read = 0;
			while (read < numOfBytes) {
				int n = stream.read(data, read, numOfBytes - read);
				// If the stream ends early, only the bytes read so far are decoded, with the
				// platform default charset.
				if (n < 0) {
					break;
				}
				read += n;
			}
			output.append(new String(data, 0, read));
		}
		// The newline is added even for a zero or negative length, giving an empty line.
		output.append('\n');
		return true;
	}

	final StringBuffer output;
	final byte[] buffer;
	final FileLogger2 outer;
}
