/*
 * Adapts the presenter's list entries to a list view. It drops the first entryOffset entries and
 * hides the one excludedEntry. The hidden entry's index is found when the adapter is built and
 * again on every notifyDataSetChanged, so positions stay correct after the list changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

final class FilteredItemAdapter extends BaseAdapter {

  public FilteredItemAdapter(ItemListPresenter p) {
    this.owner = p;
    this.updateSkipIndex();
  }

  public final ListEntry itemAt(int position) {
    ArrayList localArrayList = this.owner.menu.getListEntries();
    // Example: five entries, offset 1, excluded entry at index 2. Position 0 maps to 1, position 1
    // maps to 2 and is bumped to 3, and position 2 maps to 4.
    int j = position + this.owner.entryOffset;
    // entries at or after the excluded one are shifted by one
    if ((this.skipIndex >= 0) && (j >= this.skipIndex)) {
      j++;
    }
    return (ListEntry) localArrayList.get(j);
  }

  public final int getCount() {
    int i = this.owner.menu.getListEntries().size() - this.owner.entryOffset;
    if (this.skipIndex >= 0) {
      // Matches itemAt: with five entries, offset 1 and one excluded entry, the count is 3.
      i--;
    }
    return i;
  }

  public final Object getItem(int position) {
    return itemAt(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View localView = convertView;
    if (convertView == null) {
      // The inflated layout must be a ListEntryView, because the cast below would fail otherwise.
      localView = this.owner.inflater.inflate(this.owner.itemLayoutRes, parent, false);
    }
    ((ListEntryView) localView).bind(itemAt(position));
    return localView;
  }

  private void updateSkipIndex() {
    ListEntry localEntry = this.owner.menu.excludedEntry;
    if (localEntry != null) {
      ArrayList localArrayList = this.owner.menu.getListEntries();
      int i = 0;
      int j = localArrayList.size();
      while (i < j) {
        // Matches by identity, not equals, so only that exact object is hidden.
        if ((ListEntry) localArrayList.get(i) == localEntry) {
          this.skipIndex = i;
          return;
        }
        i++;
      }
    }
    this.skipIndex = -1;
  }

  public final void notifyDataSetChanged() {
    // The skip index is recomputed before observers are told, so the getCount and getView calls
    // they trigger already use the new index.
    updateSkipIndex();
    super.notifyDataSetChanged();
  }

  final ItemListPresenter owner;
  private int skipIndex = -1;
}
