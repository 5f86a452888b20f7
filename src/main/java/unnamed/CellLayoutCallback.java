/*
 * Contract for measuring cells and placing them from source to target rectangles.
 */
package unnamed;

import android.graphics.Rect;

interface CellLayoutCallback {
    int measureCell(int width, int height);

    void layoutCell(int x, int y, int size, Rect source, Rect target, int mode);
}
