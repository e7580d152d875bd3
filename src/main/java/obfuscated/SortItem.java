/*
 * Public mutable fields for one prefetch task: its RecyclerView, urgency, view velocity and
 * distance to the item.
 */
package obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview.widget.GapWorker$Task (package-private in recyclerview): only the
 * fields SortComparator reads.
 */
public final class SortItem {
    public RecyclerView view;
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
}
