/*
 * Accessibility delegate whose behaviour is chosen by kind. Kind 1 expects owner to be a
 * MaterialCalendar and adds a hint that depends on which calendar selector is showing; every other
 * kind keeps the default node info but removes its collection info.
 */
package obfuscated;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class DatePickerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Read only for kind 1, where it is cast to MaterialCalendar, so an owner of any other type
     * throws ClassCastException there.
     */
    public final Object owner;
    public final int kind;

    public DatePickerAccessibilityDelegate(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View hostView, AccessibilityNodeInfoCompat nodeInfo) {
        switch (kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(hostView, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(hostView, nodeInfo);
                // requireView and requireContext throw IllegalStateException if the calendar
                // fragment has no view or is not attached when the node info is built.
                MaterialCalendar calendar = (MaterialCalendar) owner;
                String hint;
                // The hint names the year toggle while the day frame is
                // visible, the day toggle otherwise.
                if (calendar.requireView().findViewById(R.id.mtrl_calendar_day_selector_frame).getVisibility() == View.VISIBLE) {
                    hint = calendar.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_year_selection);
                } else {
                    hint = calendar.requireContext().getResources().getString(R.string.mtrl_picker_toggle_to_day_selection);
                }
                nodeInfo.setHintText(hint);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(hostView, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
        }
    }
}
