package unnamed;

/**
 * Asked by AnimHost whether a row may be swiped away, and told which rows were.
 */
interface ItemRemovalCallback {
	boolean canRemove();

	void onRemove(int[] positions);
}
