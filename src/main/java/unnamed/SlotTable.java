/*
 * Holder tied to a SlidingPanel, starting with a count map, a pending list and a capacity all
 * sized 3.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.ArrayList;

final class SlotTable {

    final SlidingPanel owner;
    SparseIntArray counts;
    ArrayList pending;
    int capacity;

    public SlotTable(SlidingPanel _owner) {
        owner = _owner;
        counts = new SparseIntArray(3);
        pending = new ArrayList<>(3);
        capacity = 3;
    }
}
