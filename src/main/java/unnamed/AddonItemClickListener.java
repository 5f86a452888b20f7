/*
 * Reacts to a tap in the owner's list by selecting that row and replaying the click through the
 * list view's own listener when one is set. It then dismisses the owner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class AddonItemClickListener implements AdapterView.OnItemClickListener
{
    final ListScreen owner;
    final ListHost callback;

    AddonItemClickListener(ListScreen owner, ListHost callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.listView.setSelection(position);
        if (owner.listView.getOnItemClickListener() != null)
        {
            owner.listView.performItemClick(view, position, owner.adapter.getItemId(position));
        }
        // Dismissal happens whether or not a listener ran.
        owner.dismiss();
    }
}
