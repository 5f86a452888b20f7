/*
 * Combines the state, data and item-move listener interfaces into one type.
 */
package unnamed;

public interface HostCallbacks extends StateListener, DataListener, ItemMoveListener {
}
