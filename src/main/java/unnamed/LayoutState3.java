/*
 * Mutable layout progress values; toString reports available, position, directions and lines but
 * leaves out recycle, infinite and shouldLayout.
 */
package unnamed;

public final class LayoutState3 {

	public boolean recycle;

	public int available;

	public int currentPosition;

	public int itemDirection;

	public int layoutDirection;

	public int startLine = 0;

	public int endLine = 0;

	public boolean infinite;

	/**
	 * Starts true, while both line offsets start at zero.
	 */
	public boolean shouldLayout = true;

	@Override
	public String toString() {
		return "LayoutState{" +
				"mAvailable=" + available +
				", mCurrentPosition=" + currentPosition +
				", mItemDirection=" + itemDirection +
				", mLayoutDirection=" + layoutDirection +
				", mStartLine=" + startLine +
				", mEndLine=" + endLine +
				'}';
	}
}
