/*
 * Receives notices that single ListItem entries were added or removed and that position ranges
 * changed, were inserted or were removed, and returns the ViewHolder2 at a given position.
 */
package unnamed;

/**
 * Simple interface to observe item list change.
 */
public interface ItemListObserver {
  void addItem(ListItem preference);

  void removeItem(ListItem preference);

  void notifyItemRangeChanged(int positionStart, int itemCount);

  void notifyItemRangeInserted(int positionStart, int itemCount);

  void notifyItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload);

  void removeRange(int positionStart, int itemCount);

  void notifyItemRangeRemoved(int positionStart, int itemCount);

  ViewHolder2 getItem(int position);
}
