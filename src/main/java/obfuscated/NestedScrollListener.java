package obfuscated;

import android.view.View;

/**
 * Adds the nested-scroll callback variant that also receives a consumed array.
 */
public interface NestedScrollListener extends NestedScrollBase {
    void onNestedScroll(View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, final int[] consumed);
}
