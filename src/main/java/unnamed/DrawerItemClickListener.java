package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a drawer menu row hands its item to the activity's item handler and closes the drawer
 * when the item was handled. The list's header rows carry no item.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final DrawerActivity owner;

    DrawerItemClickListener(DrawerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MenuItem item = owner.menuAdapter.getMenuItem(position - ((ListView) parent).getHeaderViewsCount());
        if (item != null && owner.navigateUpIfHome(item)) {
            owner.hideLeftDrawer();
        }
    }
}
