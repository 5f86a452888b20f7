/*
 * Forwards cursor data-set events to a CursorListAdapter: a change marks its data valid and
 * notifies it, and an invalidation marks it invalid and notifies it.
 */
package unnamed;

import android.database.DataSetObserver;

final class AdapterObserver2 extends DataSetObserver {

    AdapterObserver2(CursorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        this.adapter.dataValid = true;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.adapter.dataValid = false;
        this.adapter.notifyDataSetInvalidated();
    }

    final CursorListAdapter adapter;
}
