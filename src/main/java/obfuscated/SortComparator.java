package obfuscated;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Orders by mode. Mode 0 compares view elevation, 1 compares SortItem, and 2 compares position. Modes
 * above 2 reach compareElevation's layout-parameter branch.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                return compareElevation((View) obj, (View) obj2);
            }
            case 1: {
                SortItem graphNode = (SortItem) obj;
                SortItem graphNode2 = (SortItem) obj2;
                // Items with a view come first, then immediate ones, then higher view velocity,
                // then shorter distance to the item.
                if ((graphNode.view == null) != (graphNode2.view == null)) {
                    return graphNode.view == null ? 1 : -1;
                }
                if (graphNode.immediate != graphNode2.immediate) {
                    return !graphNode.immediate ? 1 : -1;
                }
                int compare = graphNode2.viewVelocity - graphNode.viewVelocity;
                return compare != 0 ? compare : graphNode.distanceToItem - graphNode2.distanceToItem;
            }
            case 2: {
                SortableItem gitHubRepository = (SortableItem) obj;
                // Ascending by position.
                return gitHubRepository.position - ((SortableItem) obj2).position;
            }
            default: {
                return compareElevation((View) obj, (View) obj2);
            }
        }
    }

    public final int compareElevation(View view, View view2) {
        int i = this.mode;
        switch (i) {
            case 0: {
                float m = ViewCompat.getZ(view);
                float m2 = ViewCompat.getZ(view2);
                // Higher Z comes first, and equal Z returns 0.
                if (m > m2) {
                    return -1;
                }
                if (m < m2) {
                    return 1;
                }
                return 0;
            }
            default: {
                ChildLayoutParams childLayoutParams = (ChildLayoutParams) view.getLayoutParams();
                ChildLayoutParams childLayoutParams2 = (ChildLayoutParams) view2.getLayoutParams();
                boolean z = childLayoutParams.isDecor;
                boolean z2 = childLayoutParams2.isDecor;
                // Views that are not decor come before decor ones, and ties sort by ascending
                // position.
                if (z != z2) {
                    return z2 ? -1 : 1;
                }
                return childLayoutParams.position - childLayoutParams2.position;
            }
        }
    }
}
