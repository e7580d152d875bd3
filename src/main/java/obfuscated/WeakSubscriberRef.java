package obfuscated;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weakly refers to a LoadRequest and is enqueued on queue once it is collected. data holds the
 * entry strongly only when the request is memoryCacheable and trimMemory is true.
 */
public final class WeakSubscriberRef extends WeakReference<LoadRequest> {
    public CacheEntry data;
    public final boolean retainsData;
    public final ImageTarget owner;

    public WeakSubscriberRef(ImageTarget owner, LoadRequest loadRequest, ReferenceQueue<LoadRequest> queue, boolean trimMemory) {
        super(loadRequest, queue);
        NullChecks.checkNotNull(owner);
        this.owner = owner;
        CacheEntry entry;
        if (loadRequest.memoryCacheable && trimMemory) {
            entry = loadRequest.entry;
            NullChecks.checkNotNull(entry);
        } else {
            entry = null;
        }
        this.data = entry;
        // Kept even when data stayed null because trimMemory was false.
        this.retainsData = loadRequest.memoryCacheable;
    }
}
