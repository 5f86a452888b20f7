/*
 * Runnable that clears a SearchView's suggestions by handing its adapter a null Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.support.v7.widget.SearchView;

public final class ClearSuggestionsTask implements Runnable {

    final SearchView view;

    public ClearSuggestionsTask(SearchView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The instanceof test also rules out a null adapter, so other adapter types are left
        // untouched.
        if (view.mSuggestionsAdapter != null && view.mSuggestionsAdapter instanceof SearchSuggestionsAdapter) {
            view.mSuggestionsAdapter.鷛((Cursor) null);
        }
    }
}
