/*
 * Small record of flags and two ItemHolderInfo values, reused through a shared SimplePool created
 * with 20 to avoid allocation.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class PooledEntry {
    static Selectable POOL = new SimplePool(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo payload;
    RecyclerView.ItemAnimator.ItemHolderInfo extra;

    private PooledEntry() {
    }

    public static PooledEntry obtain() {
        PooledEntry entry = (PooledEntry) POOL.getValue();
        // An empty pool yields a newly allocated entry.
        return entry == null ? new PooledEntry() : entry;
    }

    static void recycle(PooledEntry entry) {
        // Fields are cleared before the entry is pooled, so a later obtain() gets a blank entry
        // that keeps no old ItemHolderInfo alive.
        entry.flags = 0;
        entry.payload = null;
        entry.extra = null;
        POOL.accepts(entry);
    }

    /**
     * Drains the pool.
     */
    public static void clearPool() {
        while (POOL.getValue() != null) {
        }
    }
}
