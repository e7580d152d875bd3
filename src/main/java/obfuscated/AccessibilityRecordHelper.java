/*
 * Static pass-throughs that read and write the maximum horizontal and vertical scroll offsets of
 * an AccessibilityRecord. Each method makes exactly one call on the given record and adds no
 * checks of its own.
 */
package obfuscated;

import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordHelper {
    public static int getMaxScrollX(AccessibilityRecord record) {
        return record.getMaxScrollX();
    }

    public static int getMaxScrollY(AccessibilityRecord record) {
        return record.getMaxScrollY();
    }

    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }
}
