package obfuscated;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class PooledRange {
    public static final Pools.SimplePool pool = new Pools.SimplePool(20);
    public int count;
    public RecyclerView.ItemAnimator.ItemHolderInfo first;
    public RecyclerView.ItemAnimator.ItemHolderInfo second;

    /**
     * Reuses an instance from the pool when one is available; otherwise allocates a new one.
     */
    public static PooledRange obtain() {
        PooledRange pooledRange = (PooledRange) pool.acquire();
        return pooledRange == null ? new PooledRange() : pooledRange;
    }
}
