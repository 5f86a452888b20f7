// Part of the stand-in for the drag-sort list library (not served), see SlidingPanel: told where a
// dragged row was dropped.
package unnamed;

public interface ItemMoveListener {
	void onItemMoved(int from, int to);
}
