/*
 * Contract for supplying, querying, replacing and turning into text the cursors behind
 * suggestions.
 */
package unnamed;

import android.database.Cursor;

interface SuggestionCursorSource {
    Cursor getCursor();
    Cursor runQuery(CharSequence charSequence);
    void changeCursor(Cursor cursor);
    CharSequence convertToString(Cursor cursor);
}
