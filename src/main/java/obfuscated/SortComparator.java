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

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                return compareElevation((View) obj, (View) obj2);
            }
            case 1: {
                SortItem lhs = (SortItem) obj;
                SortItem rhs = (SortItem) obj2;
                // Items with a view come first, then immediate ones, then higher view velocity,
                // then shorter distance to the item.
                if ((lhs.view == null) != (rhs.view == null)) {
                    return lhs.view == null ? 1 : -1;
                }
                if (lhs.immediate != rhs.immediate) {
                    return !lhs.immediate ? 1 : -1;
                }
                int compare = rhs.viewVelocity - lhs.viewVelocity;
                return compare != 0 ? compare : lhs.distanceToItem - rhs.distanceToItem;
            }
            case 2: {
                SortableItem lhs = (SortableItem) obj;
                // Ascending by position.
                return lhs.position - ((SortableItem) obj2).position;
            }
            default: {
                return compareElevation((View) obj, (View) obj2);
            }
        }
    }

    public final int compareElevation(View view, View view2) {
        switch (this.mode) {
            case 0: {
                float lz = ViewCompat.getZ(view);
                float rz = ViewCompat.getZ(view2);
                // Higher Z comes first, and equal Z returns 0.
                if (lz > rz) {
                    return -1;
                }
                if (lz < rz) {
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
