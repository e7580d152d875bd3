/*
 * Plain holder of two values read by a pool factory. The provider is typed Object and the pool is
 * a raw Pools.Pool, so readers must cast.
 */
package obfuscated;

import androidx.core.util.Pools;

/**
 * Stands for Glide's package-private Engine.DecodeJobFactory as the MultiCallback copy of its
 * job pool factory (kind 0) reads it: the disk cache provider (a package-private
 * DecodeJob.DiskCacheProvider) and the job pool.
 */
public final class DecodeJobFactory {
    public Object diskCacheProvider;
    public Pools.Pool pool;
}
