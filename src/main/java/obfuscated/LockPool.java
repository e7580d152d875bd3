/*
 * A first-in, first-out ArrayDeque of reusable KeyLocks, tagged with a kind chosen by its creator.
 */
package obfuscated;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stands for Glide's DiskCacheWriteLocker.WriteLockPool (package-private): released KeyLocks kept
 * for reuse.
 */
public final class LockPool {
    public final int kind;
    public final Queue<KeyLock> pool = new ArrayDeque<>();

    public LockPool(int kind) {
        this.kind = kind;
    }
}
