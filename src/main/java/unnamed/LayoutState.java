/*
 * Holds the state of one layout pass: the current step bit, item counts before and after changes,
 * and flags for pre-layout and animations. Callers check the step with assertLayoutStep and read
 * the count through getItemCount, which switches on the pre-layout flag.
 */
package unnamed;

import android.util.SparseArray;

public final class LayoutState {
	public int layoutStep;
	private SparseArray data;
	public int itemCount;
	public long lastFrameId;
	public int previousItemCount;
	public int deletedInvisibleItemCount;
	public boolean structureChanged;
	public boolean inPreLayout;
	public boolean runSimpleAnimations;
	public boolean runPredictiveAnimations;
	public boolean hasFocusState;
	public boolean isCancelled;
	public int targetPosition;
	public int pendingCount;
	public int pendingOffset;

	public LayoutState() {
		layoutStep = 1;
		itemCount = 0;
		previousItemCount = 0;
		structureChanged = false;
		inPreLayout = false;
		runSimpleAnimations = false;
		runPredictiveAnimations = false;
		hasFocusState = false;
		isCancelled = false;
		targetPosition = -1;
	}

	/**
	 * Passes when layoutStep shares any bit with the mask. Step 2 against mask 6 passes, while
	 * against mask 5 it throws with both values in binary.
	 */
	public final void assertLayoutStep(int p0) {
		if ((layoutStep & p0) != 0) {
			return;
		}
		throw new IllegalStateException("Layout state should be one of "
				+ Integer.toBinaryString(p0) + " but it is " + Integer.toBinaryString(layoutStep));
	}

	public final int getItemCount() {
		// During pre-layout the count is the previous count minus the deleted invisible items: 10
		// previous and 3 deleted gives 7.
		if (inPreLayout) {
			return previousItemCount - deletedInvisibleItemCount;
		}
		return itemCount;
	}

	@Override
	public final String toString() {
		return "State{mTargetPosition=" + targetPosition + ", mData=" + this.data + ", mItemCount=" + itemCount + ", mPreviousLayoutItemCount=" + previousItemCount + ", mDeletedInvisibleItemCountSincePreviousLayout=" + deletedInvisibleItemCount + ", mStructureChanged=" + structureChanged + ", mInPreLayout=" + inPreLayout + ", mRunSimpleAnimations=" + runSimpleAnimations + ", mRunPredictiveAnimations=" + runPredictiveAnimations + '}';
	}

}
