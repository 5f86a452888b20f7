/*
 * Reacts to a change of the whole data set by setting structureChanged, then, if a boolean field
 * on the view is still false, setting it and adding flag 512 to every attached view holder that is
 * not ignored and to every cached view holder. It ends by requesting a layout unless
 * hasPendingUpdates reports true.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class RecyclerViewDataObserver extends DataObserver
{
    final RecyclerView recyclerView;

    public RecyclerViewDataObserver(RecyclerView recyclerview)
    {
        super();
        recyclerView = recyclerview;
    }

    @Override
    public final void onChanged()
    {
        recyclerView.鷛((String)null);
        RecyclerAdapter adapter = recyclerView.鸏;
        recyclerView.ఔ.structureChanged = true;
        RecyclerView recyclerview = recyclerView;
        // Setting the flag before marking means repeated notifications mark the holders only once
        // while it stays true.
        if(!recyclerview.鱨)
        {
            recyclerview.鱨 = true;
            int i = recyclerview.靇.getChildCount();
            for(int j = 0; j < i; j++)
            {
                ViewHolder2 viewholder = RecyclerView.瓛(recyclerview.靇.getChildAt(j));
                if(viewholder != null && !viewholder.isIgnored())
                    viewholder.addFlags(512);
            }

            ViewRecycler recycler = recyclerview.瓛;
            int k = recycler.cachedViews.size();
            for(int l = 0; l < k; l++)
            {
                ViewHolder2 viewholder1 = (ViewHolder2)recycler.cachedViews.get(l);
                if(viewholder1 != null)
                    viewholder1.addFlags(512);
            }

        }
        if(!recyclerView.瓕.hasPendingUpdates())
            recyclerView.requestLayout();
    }
}
