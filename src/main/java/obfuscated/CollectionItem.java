/*
 * Wraps an accessibility CollectionItemInfo, stored as a plain Object; obtain builds one from the
 * given row, column, spans and selection, always passing false for the heading flag.
 */
package obfuscated;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItem {

    public final Object collectionItemInfo;

    public CollectionItem(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
        this.collectionItemInfo = collectionItemInfo;
    }

    public static CollectionItem obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        return new CollectionItem(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
