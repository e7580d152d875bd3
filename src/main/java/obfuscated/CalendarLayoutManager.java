package obfuscated;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Linear layout manager whose extra layout space matches the calendar's months RecyclerView.
 */
public final class CalendarLayoutManager extends LinearLayoutManager {

    public final MaterialCalendar calendar;
    public final int orientation;

    public CalendarLayoutManager(MaterialCalendar calendar, int i, int i1) {
        super(calendar.getContext(), i, false);
        this.calendar = calendar;
        this.orientation = i1;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] iArr) {
        View months = this.calendar.requireView().findViewById(R.id.mtrl_calendar_months);
        // Orientation 0 uses the months view's width for both extents, and any other value uses its height.
        if (this.orientation == 0) {
            iArr[0] = months.getWidth();
            iArr[1] = months.getWidth();
        } else {
            iArr[0] = months.getHeight();
            iArr[1] = months.getHeight();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // Builds a scroller aimed at position i and passes it to startSmoothScroll.
        PositionSmoothScroller vh = new PositionSmoothScroller(recyclerView.getContext());
        vh.setTargetPosition(i);
        startSmoothScroll(vh);
    }
}
