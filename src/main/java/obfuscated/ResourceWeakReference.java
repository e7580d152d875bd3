/*
 * Ties a cache key to a weakly held LoadRequest and can keep the request's entry alive after the
 * request itself is collected. The super call registers with the queue first; then the key is
 * checked and the entry and cacheable flag are copied.
 */
package obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weakly refers to a LoadRequest and is enqueued on queue once it is collected. resource holds the
 * entry strongly only when the request is memoryCacheable and trimMemory is true.
 */
public final class ResourceWeakReference extends WeakReference<LoadRequest> {
    public Resource resource;
    public final boolean isCacheable;
    public final Key key;

    public ResourceWeakReference(Key key, LoadRequest loadRequest, ReferenceQueue<LoadRequest> queue, boolean trimMemory) {
        super(loadRequest, queue);
        com.bumptech.glide.util.Preconditions.checkNotNull(key);
        this.key = key;
        Resource entry;
        if (loadRequest.memoryCacheable && trimMemory) {
            entry = loadRequest.entry;
            // When trimMemory is set, a cacheable request must already carry its entry; a null
            // entry fails here rather than later when the reference is cleaned up.
            com.bumptech.glide.util.Preconditions.checkNotNull(entry);
        } else {
            entry = null;
        }
        this.resource = entry;
        // Kept even when resource stayed null because trimMemory was false.
        this.isCacheable = loadRequest.memoryCacheable;
    }
}
