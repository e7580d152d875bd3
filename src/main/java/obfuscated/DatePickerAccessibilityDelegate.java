package obfuscated;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * One class serves several hosts: kind picks the behaviour, and owner is read only for kind 1,
 * where it must be a MaterialCalendar.
 */
public final class DatePickerAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final Object owner;
    public final int kind;

    public DatePickerAccessibilityDelegate(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View hostView, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo node = nodeInfo.info;
        View.AccessibilityDelegate delegate = originalDelegate;
        switch (kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(hostView, node);
                // Clearing collection info after the default setup keeps the node from being
                // reported as a list or grid.
                nodeInfo.setCollectionInfo(null);
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(hostView, node);
                MaterialCalendar cal = (MaterialCalendar) owner;
                String hint;
                // Visibility 0 is View.VISIBLE; the hint names the year toggle while q0 is
                // visible, the day toggle otherwise.
                if (cal.q0.getVisibility() == 0) {
                    hint = cal.G().getResources().getString(StringIds.mtrl_picker_toggle_to_year_selection);
                } else {
                    hint = cal.G().getResources().getString(StringIds.mtrl_picker_toggle_to_day_selection);
                }
                nodeInfo.setHintText(hint);
                return;
            // Any unknown kind behaves like kind 0.
            default:
                delegate.onInitializeAccessibilityNodeInfo(hostView, node);
                nodeInfo.setCollectionInfo(null);
                return;
        }
    }
}
