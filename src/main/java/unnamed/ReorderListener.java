/*
 * Applies a drag-reorder to the host's list. It moves the item in both the id order and the item
 * list, marks it modified, refreshes the adapter, then has the host save and apply.
 */
package unnamed;

final class ReorderListener
  implements ItemMoveListener
{
  final EditActionBtnsFragment host;

  ReorderListener(EditActionBtnsFragment paramEditActionBtnsFragment)
  {
    this.host = paramEditActionBtnsFragment;
  }

  @Override
  public final void onItemMoved(int paramInt1, int paramInt2)
  {
    // Equal positions or a missing adapter make this a no-op.
    if ((paramInt1 != paramInt2) && (this.host.adapter != null))
    {
      ListModel localListModel = this.host.adapter;
      ListItem localListItem = localListModel.itemAt(paramInt1);
      // The id is removed before it is inserted at the target, so the target index refers to the
      // shortened list. Example: [A,B,C], moving 0 to 2, gives [B,C] and then [B,C,A]. The item
      // list below follows the same steps.
      localListModel.state.removeId(localListItem.id);
      ListAdapterState localListAdapterState = localListModel.state;
      String str = localListItem.id;
      ((ListItem)localListAdapterState.itemsById.get(str)).modified = true;
      localListAdapterState.orderedIds.add(paramInt2, str);
      localListModel.items.remove(paramInt1);
      localListModel.items.add(paramInt2, localListItem);
      // The views are refreshed first, then the new order is saved and shown in the notification.
      this.host.adapter.notifyDataSetChanged();
      EditActionBtnsFragment.saveAndApply(this.host);
    }
  }
}
