package obfuscated;

import androidx.media3.common.FlagSet;

public final class CacheKey {
    public final Object key;
    public boolean isPending;
    public FlagSet.Builder tracker;

    public boolean isDone;

    public CacheKey(Object obj) {
        this.key = obj;
        this.tracker = new FlagSet.Builder();
    }

    /**
     * Equality and hash depend only on key, so key must be non-null. Changing the mutable fields
     * never moves an entry in a hash map.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CacheKey.class == obj.getClass()) {
            return this.key.equals(((CacheKey) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
