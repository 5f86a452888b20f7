/*
 * Bridges the Object-typed collection hooks of AccessibilityNodeImpl to the platform
 * AccessibilityNodeInfo API. Callers pass and receive plain Objects, which are cast here to
 * AccessibilityNodeInfo and its CollectionInfo and CollectionItemInfo types, so any other type
 * throws ClassCastException.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

class CollectionInfoApi extends AccessibilityNodeImpl {
    @Override
    public final void setCollectionInfo2(Object info, Object collectionInfo) {
        ((AccessibilityNodeInfo) info)
                .setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) collectionInfo);
    }

    @Override
    public Object obtainCollectionInfo(int rowCount, int columnCount) {
        // The false argument makes the collection non-hierarchical.
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false);
    }

    @Override
    public final void setCollectionItemInfo2(Object info, Object collectionItemInfo) {
        ((AccessibilityNodeInfo) info)
                .setCollectionItemInfo((AccessibilityNodeInfo.CollectionItemInfo) collectionItemInfo);
    }

    @Override
    public Object obtainCollectionItemInfo(int row, int column,
            int rowSpan, int columnSpan, boolean heading) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(row, column, rowSpan,
                columnSpan, heading);
    }
}
