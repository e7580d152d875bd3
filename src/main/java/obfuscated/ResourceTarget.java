/*
 * Declares two setters: a removed-resource listener and a size multiplier.
 */
package obfuscated;

import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

public interface ResourceTarget {
    void setResourceRemovedListener(ResourceRemovedListener listener);

    void setSizeMultiplier(float multiplier);
}
