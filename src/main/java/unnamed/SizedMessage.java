/*
 * Base message that caches its serialized size. memoizedSize starts at -1; getCachedSize computes
 * it through computeSize on first use, and updateCachedSize recomputes it on demand. The defaults
 * report size 0 and write nothing.
 */
package unnamed;

public abstract class SizedMessage {
	protected volatile int memoizedSize = -1;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (SizedMessage)super.clone();
	}

	protected int computeSize() {
		return 0;
	}

	public final int getCachedSize() {
		if (memoizedSize < 0)
			updateCachedSize();
		return memoizedSize;
	}

	public abstract SizedMessage mergeFrom(CodedInputStream input) throws InvalidInputException;

	public final int updateCachedSize() {
		return memoizedSize = computeSize();
	}

	public void writeTo(CodedOutputStream output) throws WriteException {
	}

	@Override
	public String toString() {
		return TextFormat.printToString(this);
	}
}
