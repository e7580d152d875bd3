/*
 * Immutable pair of a Glide resource and whether it may go into the memory cache. Both are fixed
 * at construction and read by the weak reference holder.
 */
package obfuscated;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stands for Glide's package-private EngineResource as the ResourceWeakReference copy
 * (ActiveResources.ResourceWeakReference) reads it: isMemoryCacheable() as memoryCacheable and
 * getResource() as entry.
 */
public final class LoadRequest {
    public final Resource entry;
    public final boolean memoryCacheable;

    public LoadRequest(Resource entry, boolean memoryCacheable) {
        this.entry = entry;
        this.memoryCacheable = memoryCacheable;
    }
}
