package obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview.widget.GapWorker$Task (package-private in recyclerview): only the
 * fields SortComparator reads. recyclerView = view, pinned = immediate, priority = viewVelocity,
 * position = distanceToItem.
 */
public final class SortItem {
    public RecyclerView recyclerView;
    public boolean pinned;
    public int priority;
    public int position;
}
