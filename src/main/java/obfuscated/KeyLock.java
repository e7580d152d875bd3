/*
 * Bundles a reentrant lock with a plain int count. The count has no synchronization of its own, so
 * code that updates it must supply it.
 */
package obfuscated;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands for Glide's DiskCacheWriteLocker.WriteLock (package-private): one key's lock and the
 * number of threads that want it.
 */
public final class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
