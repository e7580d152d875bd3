package obfuscated;

public final class PooledRange {
    public static final ky0 pool = new ky0(20, 1);
    public int count;
    public ei0 first;
    public ei0 second;

    /**
     * Reuses an instance from the pool when one is available; otherwise allocates a new one.
     */
    public static PooledRange obtain() {
        PooledRange pooledRange = (PooledRange) pool.i();
        return pooledRange == null ? new PooledRange() : pooledRange;
    }
}
