/*
 * Submits the search view's query on every editor action, whatever the action id or key event, and
 * returns true to mark the action handled.
 */
package unnamed;

import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    final SearchView searchView;

    public SearchSubmitListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        searchView.onSubmitQuery();
        return true;
    }

}
