/*
 * Builds Glide's DecodeJob and EngineJob by reflection. type resolves a simple name under the
 * library's engine package, and construct finds the declared constructor with the given parameter
 * types, opens it and calls it. Every lookup or construction failure is rethrown as
 * IllegalStateException, so a changed class name or constructor signature fails loudly at the
 * first call.
 */
package obfuscated;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.lang.reflect.Constructor;

/**
 * Stands for the package-private constructors of Glide's DecodeJob and EngineJob that the
 * MultiCallback copy of Engine's job pool factories calls: the library's own jobs are made by
 * reflection.
 */
public final class EngineJobs {
    public static final String PACKAGE = "com.bumptech.glide.load.engine.";

    public static Object newDecodeJob(Object diskCacheProvider, Pools.Pool pool) {
        // The parameter types must match the declared constructor exactly, and the arguments
        // follow in the same order: disk cache provider, then pool.
        return construct("DecodeJob", new Class<?>[]{type("DecodeJob$DiskCacheProvider"), Pools.Pool.class},
                diskCacheProvider, pool);
    }

    public static Object newEngineJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor,
            GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, Object jobListener,
            Object resourceListener, Pools.Pool pool) {
        // Seven parameter types in the constructor's order; the listener types are looked up by
        // name just like the job classes.
        return construct("EngineJob", new Class<?>[]{GlideExecutor.class, GlideExecutor.class, GlideExecutor.class,
                        GlideExecutor.class, type("EngineJobListener"), type("EngineResource$ResourceListener"), Pools.Pool.class},
                diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, jobListener,
                resourceListener, pool);
    }

    public static Class<?> type(String name) {
        try {
            return Class.forName(PACKAGE + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object construct(String name, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor = type(name).getDeclaredConstructor(types);
            // setAccessible lets newInstance call a constructor that is not public; without it the
            // call would throw IllegalAccessException, which would surface as
            // IllegalStateException.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
