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

    public CalendarLayoutManager(MaterialCalendar calendar, int layoutOrientation, int orientation) {
        super(calendar.getContext(), layoutOrientation, false);
        this.calendar = calendar;
        this.orientation = orientation;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        View months = this.calendar.requireView().findViewById(R.id.mtrl_calendar_months);
        // Horizontal orientation uses the months view's width for both extents, and any other value uses its height.
        if (this.orientation == HORIZONTAL) {
            extraLayoutSpace[0] = months.getWidth();
            extraLayoutSpace[1] = months.getWidth();
        } else {
            extraLayoutSpace[0] = months.getHeight();
            extraLayoutSpace[1] = months.getHeight();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Builds a scroller aimed at position and passes it to startSmoothScroll.
        PositionSmoothScroller scroller = new PositionSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
