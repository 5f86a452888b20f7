/*
 * Runnable that, when run, calls 鷛 on the RecyclerView's 虀 member when that member is non-null,
 * then sets అ to false.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class RecyclerViewResetTask implements Runnable {
    final RecyclerView recyclerView;

    public RecyclerViewResetTask(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        if (recyclerView.虀 != null) {
            recyclerView.虀.鷛();
        }
        recyclerView.అ = false;
    }
}
