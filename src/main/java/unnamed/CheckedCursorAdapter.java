/*
 * Shows each cursor row as a CheckedTextView whose text comes from one column and whose checked
 * state, set on the ListView at the row's position, comes from another. Column names come from the
 * ListHost and the row layout from the controller.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

final class CheckedCursorAdapter extends CursorAdapter {
   private final int checkedColumn;
   final ListHost host;
   final ListView listView;
   final cij mAlertController;
   private final int textColumn;

   CheckedCursorAdapter(ListHost host, Context context, Cursor cursor, ListView listView, cij controller) {
      super(context, cursor, false);
      this.host = host;
      this.listView = listView;
      this.mAlertController = controller;
      Cursor current = this.getCursor();
      // Both column indexes are resolved once here; getColumnIndexOrThrow throws
      // IllegalArgumentException if the host names a column the cursor lacks.
      this.textColumn = current.getColumnIndexOrThrow(host.textColumnName);
      this.checkedColumn = current.getColumnIndexOrThrow(host.checkedColumnName);
   }

   @Override
   public final void bindView(View view, Context context, Cursor cursor) {
      ((CheckedTextView)view.findViewById(16908308)).setText(cursor.getString(this.textColumn));
      ListView list = this.listView;
      int position = cursor.getPosition();
      boolean checked;
      // Only the value 1 checks the item; 0, 2 or -1 all leave it unchecked.
      if(cursor.getInt(this.checkedColumn) == 1) {
         checked = true;
      } else {
         checked = false;
      }

      // The cursor's row position doubles as the list item position.
      list.setItemChecked(position, checked);
   }

   @Override
   public final View newView(Context context, Cursor cursor, ViewGroup parent) {
      // attachToRoot is false because the adapter hands the inflated view back to the list rather
      // than adding it to parent.
      return this.host.inflater.inflate(this.mAlertController.鶶, parent, false);
   }
}
