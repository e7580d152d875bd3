package obfuscated;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Linear layout manager whose extra layout space matches the calendar's o0 view.
 */
public final class CalendarLayoutManager extends LinearLayoutManager {

    public final MaterialCalendar calendar;
    public final int orientation;

    public CalendarLayoutManager(MaterialCalendar calendar, int i, int i1) {
        super(i);
        this.calendar = calendar;
        this.orientation = i1;
    }

    @Override
    public final void A0(LayoutState state, int[] iArr) {
        // Orientation 0 uses o0's width for both extents, and any other value uses its height.
        if (this.orientation == 0) {
            iArr[0] = this.calendar.o0.getWidth();
            iArr[1] = this.calendar.o0.getWidth();
        } else {
            iArr[0] = this.calendar.o0.getHeight();
            iArr[1] = this.calendar.o0.getHeight();
        }
    }

    @Override
    public final void x0(RecyclerView recyclerView, int i) {
        // Builds a scroller aimed at position i and passes it to y0.
        PositionSmoothScroller vh = new PositionSmoothScroller(this, recyclerView.getContext(), 1);
        vh.setTargetPosition(i);
        y0(vh);
    }
}
