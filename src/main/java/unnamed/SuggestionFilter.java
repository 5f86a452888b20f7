/*
 * Hands the querying to a cursor source: performFiltering runs the query on the filter's worker
 * thread and packs the cursor and its row count into the results, and publishResults swaps that
 * cursor into the source on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

final class SuggestionFilter extends Filter {
    SuggestionCursorSource source;

    SuggestionFilter(SuggestionCursorSource source) {
        super();
        this.source = source;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return source.convertToString((Cursor) resultValue);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = source.runQuery(constraint);
        FilterResults results = new FilterResults();

        if (null != cursor) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            // A null cursor is reported as zero results.
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = source.getCursor();

        // Null results keep the current cursor, and the cursor already in place is not set again.
        if (results.values != null && results.values != oldCursor) {
            source.changeCursor((Cursor) results.values);
        }
    }
}
