/*
 * Gathers the four Glide executors, two listeners held as Object and the pool that an engine job
 * factory passes to each new engine job. Everything is a plain public field, with no behaviour.
 */
package obfuscated;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * Stands for Glide's package-private Engine.EngineJobFactory as the MultiCallback copy of its job
 * pool factory (kind 1) reads it: the four executors, the job listener (engineJobListener), the
 * resource listener (both package-private types) and the job pool.
 */
public final class EngineJobFactory {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor sourceUnlimitedExecutor;
    public GlideExecutor animationExecutor;
    public Object engineJobListener;
    public Object resourceListener;
    public Pools.Pool pool;
}
