/*
 * Relays the two DataSetObserver notices to a ListAdapter2: onChanged calls its
 * notifyDataSetChanged and onInvalidated calls its notifyDataSetInvalidated, so whatever watches
 * that adapter sees the same events.
 */
package unnamed;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {
    final ListAdapter2 adapter;
    final SlidingPanel owner;

    AdapterObserver(ListAdapter2 adapter, SlidingPanel owner) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        adapter.notifyDataSetInvalidated();
    }
}
