/*
 * Shows the children of the owner's itemLayout as list rows, each child being an ItemView whose
 * item is the row data. New rows are built as ItemViews; recycled rows get the new item and are
 * refreshed with update().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

final class ChildItemAdapter extends BaseAdapter {

    final ItemContainerView owner;

    ChildItemAdapter(ItemContainerView layout) {
        super();
        owner = layout;
    }

    @Override
    public int getCount() {
        return owner.itemLayout.getChildCount();
    }

    @Override
    public Object getItem(int position) {
        View child = owner.itemLayout.getChildAt(position);
        // A child that is not an ItemView throws ClassCastException here.
        return ((ItemView) child).item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows fill the list's width at the owner's itemHeight and have no background
        // drawable.
        if (convertView == null) {
            convertView = new ItemView(owner, owner.getContext(), (ContainerItem) getItem(position));

            convertView.setBackgroundDrawable(null);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, owner.itemHeight);
            convertView.setLayoutParams(params);
        } else {
            ((ItemView) convertView).item = (ContainerItem) getItem(position);
            ((ItemView) convertView).update();
        }
        return convertView;
    }
}
