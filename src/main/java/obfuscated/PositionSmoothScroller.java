/*
 * Smooth scroller that moves a calendar list to a position at a fixed physical speed.
 */
package obfuscated;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Stands for material's package-private SmoothCalendarLayoutManager's smooth scroller (the
 * anonymous SmoothCalendarLayoutManager$1), used by the CalendarLayoutManager copy.
 */
final class PositionSmoothScroller extends LinearSmoothScroller {
    private static final float MILLISECONDS_PER_INCH = 100f;

    PositionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The speed is 100 ms per inch, divided by densityDpi pixels per inch. At 420 dpi one
        // pixel takes about 0.24 ms, so a scroll's duration follows its distance in inches, not in
        // pixels.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
