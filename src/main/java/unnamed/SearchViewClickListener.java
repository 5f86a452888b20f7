/*
 * Routes clicks on the SearchView's own child views to the matching handlers by comparing view
 * identity. Clicks on any other view are ignored, and the text field's click forces a suggestion
 * query.
 */
package unnamed;

import android.support.v7.widget.SearchView;
import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener {
    final SearchView searchView;

    public SearchViewClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        if (view == this.searchView.mSearchButton) {
            this.searchView.onSearchClicked();
        } else if (view == this.searchView.mCloseButton) {
            this.searchView.onCloseClicked();
        } else if (view == this.searchView.mGoButton) {
            this.searchView.onSubmitQuery();
        } else if (view == this.searchView.mVoiceButton) {
            this.searchView.onVoiceClicked();
        } else if (view == this.searchView.mSearchSrcTextView) {
            this.searchView.forceSuggestionQuery();
        }
    }
}
