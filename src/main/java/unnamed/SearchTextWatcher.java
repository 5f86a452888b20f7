/*
 * TextWatcher that forwards each text change to the SearchView's onTextChanged, passing only the
 * new text. The before and after callbacks do nothing.
 */
package unnamed;

import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    final SearchView searchView;

    public SearchTextWatcher(SearchView view) {
        searchView = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        searchView.onTextChanged(sequence);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
