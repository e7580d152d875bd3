/*
 * Record of flags plus pre- and post-layout holder info for item animation, reused through one
 * shared pool.
 */
package obfuscated;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class InfoRecord {
    /**
     * The pool keeps at most 20 released records, and acquire returns null when it is empty.
     */
    public static final Pools.SimplePool pool = new Pools.SimplePool(20);
    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    /**
     * Reuses an instance from the pool when one is available; otherwise allocates a new one.
     */
    public static InfoRecord obtain() {
        InfoRecord record = (InfoRecord) pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
