/*
 * Wraps a ByteSource as an ExtractorInput with a growable peek buffer, so callers can look ahead
 * and then read or skip the same bytes. Peeked bytes sit at the front of buffer: bufferedCount is
 * how many are held, and bufferPosition is how far the current peek has reached. Reads and skips
 * drain the buffer first and go to the source only when it is empty. Each consumption shifts the
 * remaining bytes down and resets the peek position. position counts consumed bytes, so the peek
 * position is position plus bufferPosition.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class BufferedExtractorInput implements ExtractorInput {
	public BufferedExtractorInput(ByteSource source, long position, long length) {
		this.dataSource = source;
		this.position = position;
		this.length = length;
		this.buffer = new byte[8192];
	}
	
	@Override
	public final int read(byte[] buffer, int offset, int length) {
		int bytesRead = this.readBuffered(buffer, offset, length);
		// The source is read only when nothing was buffered, so one call never mixes buffered and
		// fresh bytes.
		if (bytesRead == 0) {
			bytesRead = this.readFromSource(buffer, offset, length, 0, true);
		}
		this.updatePosition(bytesRead);
		return bytesRead;
	}
	
	@Override
	public final boolean readFully(byte[] buffer, int offset, int length, boolean allowEof) {
		int remaining = this.readBuffered(buffer, offset, length);
		// readFromSource returns the running total, so the loop ends once length bytes are in or
		// on -1, which can come only before any byte was read.
		while (remaining < length && remaining != -1) {
			remaining = this.readFromSource(buffer, offset, length, remaining, allowEof);
		}
		this.updatePosition(remaining);
		return remaining != -1;
	}
	
	@Override
	public final void readFully(byte[] buffer, int offset, int length) {
		this.readFully(buffer, offset, length, false);
	}
	
	@Override
	public final int skip(int length) {
		int bytesSkipped = this.skipBuffered(length);
		if (bytesSkipped == 0) {
			bytesSkipped = this.readFromSource(SCRATCH, 0, Math.min(length, SCRATCH.length), 0, true);
		}
		this.updatePosition(bytesSkipped);
		return bytesSkipped;
	}
	
	@Override
	public final void skipFully(int length) {
		int remaining = this.skipBuffered(length);
		while (remaining < length && remaining != -1) {
			// Passing -remaining as the offset and remaining as readFrom makes every write start
			// at SCRATCH[0], and the cap keeps each pass within 4096 bytes. For example, after
			// 4096 of 10000 bytes are skipped, the next pass asks for min(10000, 8192) - 4096 =
			// 4096 more.
			remaining = this.readFromSource(SCRATCH, -remaining, Math.min(length, remaining + SCRATCH.length), remaining, false);
		}
		this.updatePosition(remaining);
	}
	
	@Override
	public final boolean peekFully(byte[] buffer, int offset, int length, boolean allowEof) {
		if (!this.fillPeekBuffer(length, allowEof)) {
			return false;
		}
		// After fillPeekBuffer the requested bytes end at bufferPosition, so they start at
		// bufferPosition - length.
		System.arraycopy(this.buffer, this.bufferPosition - length, buffer, offset, length);
		return true;
	}
	
	@Override
	public final void peekFully(byte[] buffer, int offset, int length) {
		this.peekFully(buffer, offset, length, false);
	}
	
	private boolean fillPeekBuffer(int length, boolean allowEof) {
		int requiredLength = this.bufferPosition + length;
		if (requiredLength > this.buffer.length) {
			// For example, an 8192-byte buffer peeking 5000 bytes from peek position 6000 grows to
			// max(16384, 11000) = 16384 bytes.
			this.buffer = Arrays.copyOf(this.buffer, Math.max(this.buffer.length * 2, requiredLength));
		}
		// Bytes already buffered past the peek position are reused, and only the shortfall is read
		// from the source after them.
		int bufferedBytes = Math.min(this.bufferedCount - this.bufferPosition, length);
		while (bufferedBytes < length) {
			bufferedBytes = this.readFromSource(this.buffer, this.bufferPosition, length, bufferedBytes, allowEof);
			if (bufferedBytes == -1) {
				return false;
			}
		}
		this.bufferPosition += length;
		// bufferedCount is raised only once the bytes are in, so a peek that ends early leaves it
		// as it was.
		this.bufferedCount = Math.max(this.bufferedCount, this.bufferPosition);
		return true;
	}
	
	@Override
	public final void advancePeekPosition(int length) {
		this.fillPeekBuffer(length, false);
	}
	
	@Override
	public final void resetPeekPosition() {
		this.bufferPosition = 0;
	}
	
	@Override
	public final long getPosition() {
		return this.position;
	}
	
	@Override
	public final long getPeekPosition() {
		return this.position + this.bufferPosition;
	}
	
	@Override
	public final long getLength() {
		return this.length;
	}
	
	private int skipBuffered(int length) {
		int skipped = Math.min(this.bufferedCount, length);
		this.discardBuffer(skipped);
		return skipped;
	}
	
	private int readBuffered(byte[] buffer, int offset, int length) {
		int bytesRead = 0;
		if (this.bufferedCount != 0) {
			bytesRead = Math.min(this.bufferedCount, length);
			System.arraycopy(this.buffer, 0, buffer, offset, bytesRead);
			this.discardBuffer(bytesRead);
		}
		return bytesRead;
	}
	
	private void discardBuffer(int length) {
		this.bufferedCount -= length;
		this.bufferPosition = 0;
		System.arraycopy(this.buffer, length, this.buffer, 0, this.bufferedCount);
	}
	
	private int readFromSource(byte[] buffer, int offset, int length, int readFrom, boolean allowEof) {
		try {
			// The interrupt check lets a cancelled thread stop between reads, and sneakyThrow
			// rethrows the checked InterruptedException or EOFException undeclared.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			int bytesRead = this.dataSource.read(buffer, offset + readFrom, length - readFrom);
			if (bytesRead == -1) {
				// Hitting the end partway through a request always throws, and -1 is returned only
				// when nothing was read yet and EOF is allowed.
				if (readFrom != 0 || !allowEof) {
					throw new EOFException();
				}
				return -1;
			}
			return readFrom + bytesRead;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	private void updatePosition(int bytesRead) {
		if (bytesRead != -1) {
			this.position += (long) bytesRead;
		}
	}
	
	/* Rethrows checked exceptions without declaring them. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private static final byte[] SCRATCH = new byte[4096];
	private final ByteSource dataSource;
	private final long length;
	private long position;
	private byte[] buffer;
	private int bufferPosition;
	private int bufferedCount;
}
