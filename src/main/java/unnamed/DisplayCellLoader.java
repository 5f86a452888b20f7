/*
 * Loads the cell records stored for one display id from a content provider, once per instance, and
 * caches them as a list. The constructor only stores the query key and the requested size and
 * mode. getCells runs the query on first use and returns the same list after that. matchesSize
 * compares a requested size with the stored cell size.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

public final class DisplayCellLoader {
    final int cellWidth;
    final int cellHeight;
    private final int maxWidth;
    private final int maxHeight;
    private final int displayMode;
    private final boolean selected;
    private final long displayId;
    private final Context context;
    private final boolean flagged;
    private List cells;

    public DisplayCellLoader(Context context, long displayId, int cellWidth, int cellHeight,
                             int maxWidth, int maxHeight, int displayMode, boolean selected, boolean flagged) {
        cells = null;
        this.context = context;
        this.displayId = displayId;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.displayMode = displayMode;
        this.selected = selected;
        this.flagged = flagged;

    }

    /**
     * Only the cell width and height are compared; the max limits and mode take no part here.
     */
    public final boolean matchesSize(int width, int height) {
        return cellWidth == width && cellHeight == height;
    }

    public final List getCells() {
        Cursor cursor = null;
        // After any earlier call, even one that found nothing or failed, the cached list is
        // returned without querying again.
        if (cells != null) {
            return cells;
        }
        cells = new ArrayList();
        // Below provider version 3 the empty list is cached and returned.
        if (ContentUtils.getVersion(context) < 3) {
            return cells;
        }
        try {
            // Selects rows whose displayId column equals this loader's id; a null cursor skips the
            // loop.
            cursor = context.getContentResolver().query(DisplayCellContract.CONTENT_URI, null, "displayId = " + displayId, null, null);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow("cellWidth"));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow("cellHeight"));
                int widthLimit = cursor.getInt(cursor.getColumnIndexOrThrow("maxWidth"));
                int heightLimit = cursor.getInt(cursor.getColumnIndexOrThrow("maxHeight"));
                int mode = cursor.getInt(cursor.getColumnIndexOrThrow("displayMode"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                DisplayCell cell = new DisplayCell(id, width, height, widthLimit, heightLimit, mode, type);
                cells.add(cell);
            }
        } catch (SQLException e) {
        } catch (SecurityException e) {
        } catch (IllegalArgumentException e) {
        } finally {
            // Errors are swallowed, so rows read before a failure, such as a missing column, stay
            // in the cached list; the cursor is closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return cells;
    }
}
