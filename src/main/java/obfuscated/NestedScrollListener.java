/*
 * Adds to NestedScrollingParent2 an onNestedScroll overload that also takes a consumed array.
 */
package obfuscated;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollListener extends NestedScrollingParent2 {
    void onNestedScroll(View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, final int[] consumed);
}
